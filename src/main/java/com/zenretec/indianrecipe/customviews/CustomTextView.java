/*
 * Adds no behaviour to TextView: its one constructor, the inflation one, passes context and
 * attributes straight through.
 */
package com.zenretec.indianrecipe.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text view that every layout of the app inflates.
 */
public class CustomTextView extends TextView {

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
