/*
 * Callback receiving the tapped row's view and its adapter position.
 */
package com.zenretec.indianrecipe.listener;

import android.view.View;

/**
 * Told by RecipeAdapter which recipe row was tapped.
 */
public interface OnRecipeClickListener {
    void onRecipeClick(View view, int position);
}
