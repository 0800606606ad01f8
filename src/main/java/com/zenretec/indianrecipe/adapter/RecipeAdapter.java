/*
 * Feeds a RecyclerView with recipe rows built from parallel arrays of names and drawable resource
 * ids that share the same position. Each bound row shows the name, the image and the category read
 * from MainActivity.selectedCategory. Clicks on a row's root layout go to the listener given
 * through setOnRecipeClickListener, along with the row position.
 */
package com.zenretec.indianrecipe.adapter;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenretec.indianrecipe.R;
import com.zenretec.indianrecipe.activity.MainActivity;
import com.zenretec.indianrecipe.customviews.CustomTextView;
import com.zenretec.indianrecipe.listener.OnRecipeClickListener;

public class RecipeAdapter extends RecyclerView.Adapter
{
    private RecipeViewHolder viewHolder;
    private String[] recipeNames;
    private Activity activity;
    private FragmentManager fragmentManager;
    private OnRecipeClickListener clickListener;
    private Integer[] images;

    public RecipeAdapter(FragmentActivity activity, String[] recipeNames, Integer[] images, FragmentManager fragmentManager){
        this.recipeNames = recipeNames;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.images = images;
    }

    @Override
    public int getItemCount() {
        // The count comes from recipeNames alone, so images needs at least as many entries, or
        // binding throws ArrayIndexOutOfBoundsException.
        return recipeNames.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRecipeViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createRecipeViewHolder returns only RecipeViewHolder instances.
        bindRecipe((RecipeViewHolder) holder, position);
    }

    public void bindRecipe(RecipeViewHolder viewHolder, final int position){
        // This field keeps only the most recently bound holder, and each bind overwrites it.
        this.viewHolder = viewHolder;
        this.viewHolder.nameView.setText(recipeNames[position]);
        // The category text is read from the static field at bind time, so rows bound after a
        // category switch show the new name.
        this.viewHolder.typeView.setText(MainActivity.selectedCategory);
        this.viewHolder.image.setImageResource(images[position]);
        this.viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured when the row is bound, and it indexes recipeNames and
                // images. A listener must be set before any click reaches here.
                clickListener.onRecipeClick(v, position);
            }
        });
    }

    public void setOnRecipeClickListener(OnRecipeClickListener clickListener){
        this.clickListener = clickListener;
    }

    public RecipeViewHolder createRecipeViewHolder(ViewGroup parent, int viewType){
        // Inflating with a null parent means the layout params declared on the row's XML root are
        // not applied.
        return new RecipeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recipe_list_item, null));
    }

    public class RecipeViewHolder extends RecyclerView.ViewHolder{
        private RelativeLayout layout;
        private CustomTextView nameView, typeView;
        private ImageView image;

        public RecipeViewHolder(View itemView) {
            super(itemView);
            // The click target is the relative_parent layout inside the row, which bindRecipe
            // attaches the listener to.
            layout = (RelativeLayout) itemView.findViewById(R.id.relative_parent);
            image = (ImageView) itemView.findViewById(R.id.imageViewRecipe);
            nameView = (CustomTextView) itemView.findViewById(R.id.textViewRecipeName);
            typeView = (CustomTextView) itemView.findViewById(R.id.textViewRecipeType);
        }
    }
}
