/*
 * Supplies the drawer list with one row per category string and uses the row position as its id.
 * getView inflates category_list_item only when the list passes no recycled view, and it caches
 * the text view in a holder stored as the view's tag, so reused rows skip the lookup.
 */
package com.zenretec.indianrecipe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenretec.indianrecipe.R;
import com.zenretec.indianrecipe.customviews.CustomTextView;

public class CategoryAdapter extends BaseAdapter {

    private Context context;
    private String[] categories;

    public CategoryAdapter(Context context, String[] categories){
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return this.categories.length;
    }

    @Override
    public Object getItem(int position) {
        return this.categories[position];
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, and it matches the array index because the categories
        // field is set only in the constructor.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryViewHolder viewHolder;

        // A null convertView means the list has no recycled row to offer; otherwise the holder
        // stored by an earlier inflation is read back through getTag.
        if (convertView == null) {
            viewHolder = new CategoryViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Passing parent with attachToRoot false applies the parent's layout params and leaves
            // adding the row to the ListView.
            convertView = inflater.inflate(R.layout.category_list_item, parent, false);
            viewHolder.nameView = (CustomTextView) convertView.findViewById(R.id.textViewCategoryName);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CategoryViewHolder) convertView.getTag();
        }
        viewHolder.nameView.setText(this.categories[position]);
        return convertView;
    }

    private static class CategoryViewHolder {
        public CustomTextView nameView;
    }
}
