/*
 * Hosts a side drawer listing recipe categories and swaps a RecipeListFragment into the content
 * frame for whichever category is picked. onCreate must bind views before wiring listeners, and
 * must set up ads and load the category array before openCategory(0), because openCategory indexes
 * categories and calls maybeShowAd, which uses the interstitial. The chosen category is kept in
 * the static selectedCategory, which RecipeAdapter reads to label its rows. Drawer callbacks slide
 * the content and track drawerOpen, while the rate, share and more entries show a ready
 * interstitial and then launch external intents.
 */
package com.zenretec.indianrecipe.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zenretec.indianrecipe.R;
import com.zenretec.indianrecipe.adapter.CategoryAdapter;
import com.zenretec.indianrecipe.customviews.CustomTextView;
import com.zenretec.indianrecipe.detail.RecipeListFragment;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends AppCompatActivity implements DrawerLayout.DrawerListener, View.OnClickListener, ListView.OnItemClickListener
{
    /**
     * Filled from the recipe_category array resource in setupDrawerList, and each drawer position
     * indexes into it.
     */
    private String[] categories;
    private ListView navList;
    private DrawerLayout drawerLayout;
    private RelativeLayout contentParent;
    private ImageView navToggle;
    private LinearLayout rateLayout, shareLayout, moreLayout;

    private CustomTextView titleView;
    private CategoryAdapter categoryAdapter;
    /**
     * Static so other classes can read the current category without a reference to this activity,
     * and only openCategory writes it.
     */
    public static String selectedCategory;

    private InterstitialAd adInterstitial;

    private boolean drawerOpen = false;
    /**
     * Counts category opens since the last shown interstitial, and maybeShowAd resets it to 0 only
     * when an ad is actually shown.
     */
    private int clickCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        bindViews();
        setListeners();
        setupAds();
        setupDrawerList();

        // Opens the first category at launch, and this is also the first maybeShowAd call, so
        // clickCount becomes 1.
        openCategory(0);
    }

    // Moves the content along with the sliding drawer.
    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        // Example: with a 300px drawer half open (slideOffset 0.5), the content shifts 150px right
        // and stays flush with the drawer edge.
        float offset = navList.getWidth() * slideOffset;
        contentParent.setX(offset);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        drawerOpen = true;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        drawerOpen = false;
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    @Override
    public void onClick(View view){
        switch(view.getId()){
            case R.id.imageViewNavToggle:
                {
                    drawerLayout.openDrawer(Gravity.LEFT);
                    break;
                }
            case R.id.rate:
                {
                    // The interstitial is shown only when adInterstitial.isLoaded() is true. The store
                    // page opens either way.
                    if(adInterstitial.isLoaded()){
                        adInterstitial.show();
                    }
                    String urlStr = "https://play.google.com/store/apps/details?id=com.example.indianrecipe";


                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlStr)));
                    break;
                }
            case R.id.share:
                if(adInterstitial.isLoaded()){
                    adInterstitial.show();
                }
                // Any exception while building or starting the chooser is caught and ignored, so
                // the click then does nothing more.
                try{
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Indian Recipe");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.indianrecipe " + "\n\n");
                    startActivity(Intent.createChooser(shareIntent, "choose one"));
                }catch (Exception e){
                }
                break;
            case R.id.more:
                if(adInterstitial.isLoaded()){
                    adInterstitial.show();
                }
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=exampledeveloper&c=apps")));
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id){
        // The position indexes categories directly, since the drawer adapter is built from the
        // same array.
        openCategory(position);
        drawerLayout.closeDrawer(Gravity.LEFT);
    }

    private void openCategory(int position){
        maybeShowAd();
        // position must lie within categories, or this line throws before any fragment is created.
        selectedCategory = categories[position];
        titleView.setText(selectedCategory);

        Fragment fragment = new RecipeListFragment();
        Bundle args = new Bundle();
        // The fragment gets both the index and the category name through its arguments.
        args.putInt("position", position);
        args.putString("recipe_type", selectedCategory);

        fragment.setArguments(args);

        // replace drops whatever category fragment was in frame_container before, so only one list
        // is shown at a time.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();
    }

    private void bindViews(){
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer);
        navList = (ListView) findViewById(R.id.left_drawer);
        contentParent = (RelativeLayout) findViewById(R.id.relative_parent);
        navToggle = (ImageView) findViewById(R.id.imageViewNavToggle);
        titleView = (CustomTextView) findViewById(R.id.textViewTitle);
        rateLayout = (LinearLayout) findViewById(R.id.rate);
        shareLayout = (LinearLayout) findViewById(R.id.share);
        moreLayout = (LinearLayout) findViewById(R.id.more);
    }

    private void setListeners(){
        navToggle.setOnClickListener(this);
        rateLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        moreLayout.setOnClickListener(this);
        drawerLayout.setDrawerListener(this);
        navList.setOnItemClickListener(this);
    }

    private void setupAds(){
        final AdView adView = (AdView) findViewById(R.id.adView);
        adView.setAdListener(new AdListener() { @Override public void onAdLoaded() { adView.setVisibility(View.VISIBLE); super.onAdLoaded(); }});
        // Hidden before loading, so the banner appears only once its listener's onAdLoaded() runs.
        adView.setVisibility(View.GONE);
        adView.loadAd(new AdRequest.Builder().build());

        adInterstitial = new InterstitialAd(this);
        adInterstitial.setAdUnitId(getString(R.string.full_banner));
        adInterstitial.setAdListener(new AdListener() {
            @Override public void onAdLoaded(){ super.onAdLoaded(); }
            @Override public void onAdClosed(){ }
        });

        // The first load happens here, so an interstitial can be ready for the first rate, share
        // or more click, or for the third category change.
        AdRequest adRequest = new AdRequest.Builder().build();
        adInterstitial.loadAd(adRequest);

        // Loads the next interstitial once the current one is done.
        adInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Each onAdClosed() call requests a fresh interstitial, so a later show has one pending.
                AdRequest adRequest = new AdRequest.Builder().build();
                adInterstitial.loadAd(adRequest);
            }
        });
    }

    private void setupDrawerList(){
        categories = this.getResources().getStringArray(R.array.recipe_category);
        categoryAdapter = new CategoryAdapter(this, categories);

        navList.setAdapter(categoryAdapter);
    }

    // Shows the interstitial on every third category change, if one is ready.
    private void maybeShowAd(){
        clickCount++;
        // Example: opens 1 and 2 pass, and on open 3 clickCount%3 is 0. If an ad is loaded, it is
        // shown and the count resets. If not, the count runs on to 4 and 5, and the next chance is
        // at 6.
        if(clickCount%3 ==0){
            if(adInterstitial.isLoaded()){
                adInterstitial.show();
                clickCount = 0;
            }
        }
    }
}
