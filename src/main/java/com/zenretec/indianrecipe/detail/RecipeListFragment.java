/*
 * Shows the recipes of one category as a vertical list and opens a detail screen for the tapped
 * recipe, showing a full-screen ad on some taps. The category index and title arrive as fragment
 * arguments; the index picks both a string array of names from resources and a row of image ids
 * from imagesByCategory, and the adapter gets both. Setup is spread over the lifecycle: onCreate
 * reads arguments and starts loading an ad, onCreateView inflates the layout, and
 * onActivityCreated, which needs that view, finds the views and binds the adapter. Each tap passes
 * through the shared clickCount before a detail fragment replaces this one.
 */
package com.zenretec.indianrecipe.detail;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenretec.indianrecipe.R;
import com.zenretec.indianrecipe.adapter.RecipeAdapter;
import com.zenretec.indianrecipe.listener.OnRecipeClickListener;
import com.zenretec.indianrecipe.customviews.CustomTextView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * @class_name RecipeListFragment
 * @super_class android.support.v4.app.Fragment
 * <p/>
 * Fragment to show list of recipe based on recipe category.
 * <p/>
 * It uses RecyclerView to show list of recipes and {@link RecipeAdapter} as an adapter.
 * <p/>
 * It uses {@link OnRecipeClickListener} to register click events and open {@link RecipeDetailFragment} to show detailed recipe for selected item.
 * <p/>
 */
public class RecipeListFragment extends Fragment {

    /**
     * Category index read from the "position" argument; it selects the name array in setupViews
     * and the image row in imagesByCategory, and is passed on to the detail screen. It stays 0
     * when no arguments are set.
     */
    private int position;
    /**
     * Title shown in the title view; it stays null when no arguments are set.
     */
    private String recipeType;
    private RecipeAdapter adapter;

    private RecyclerView recyclerView;
    private TextView titleView;
    /**
     * Names of the recipes in the chosen category, indexed by the same adapter position as the
     * image row, so name i goes with image i.
     */
    private String[] recipeNames;
    private InterstitialAd interstitialAd;
    private View rootView;
    /**
     * Taps counted since the last ad was shown. A fragment kept on the back stack is not created
     * again, so onCreate does not reset this and the count carries over when the user returns from
     * a detail screen.
     */
    private int clickCount;

    /**
     * Each array holds the drawable ids for one category; image i is paired by index with name i
     * of that category.
     */
    private Integer[] drinkImages = {R.drawable.agua_fresca, R.drawable.apple_cider, R.drawable.avocado_milkshake, R.drawable.cherry_lassi, R.drawable.chocolate_grape_shake, R.drawable.falooda, R.drawable.karupatti_kaapi, R.drawable.mango_smoothie, R.drawable.strawberry_smoothie, R.drawable.sweet_lassi};
    private Integer[] riceImages = {R.drawable.chicken_biryani, R.drawable.cooked_meat_biryani, R.drawable.dill_rice, R.drawable.egg_biryani, R.drawable.jeera_rice, R.drawable.kashmiri_pulav, R.drawable.peas_rice, R.drawable.shrimp_biryani, R.drawable.vegetable_biryani, R.drawable.zafrani_pulav};
    private Integer[] breadImages = {R.drawable.alooparatha, R.drawable.ari_pathiri, R.drawable.egg_noodles, R.drawable.gobhi_paratha, R.drawable.masala_dosa, R.drawable.noodles, R.drawable.phulka, R.drawable.poori};
    private Integer[] cakeImages = {R.drawable.banana_cake, R.drawable.bananamuffin, R.drawable.chocolatecake, R.drawable.chocolate_chipcookies, R.drawable.coconutcake, R.drawable.eggless_peachcake, R.drawable.ragi_biscuit, R.drawable.redvelvet_cake, R.drawable.sugarcookies, R.drawable.whitecake};
    private Integer[] chutneyImages = {R.drawable.avocado_chutney, R.drawable.celery_chutney, R.drawable.coconut_milk_chutney, R.drawable.cranberry_chutney, R.drawable.eggplant_chutney, R.drawable.green_chutney, R.drawable.mint_chutney, R.drawable.peanut_chutney, R.drawable.red_chutney, R.drawable.tamarind_date_chutney, R.drawable.zucchini_chutney};
    private Integer[] jamImages = {R.drawable.amrakhand, R.drawable.chimango, R.drawable.cranberry_jam, R.drawable.pineapple_jam, R.drawable.schezwan_sauce, R.drawable.shrikhand};
    private Integer[] fusionImages = {R.drawable.bananasandwich, R.drawable.bhelpuri, R.drawable.bread_chaat, R.drawable.hakka_noodles, R.drawable.indian_style_pasta, R.drawable.samosa_chaat};
    private Integer[] fritterImages = {R.drawable.badam_pakora, R.drawable.bajji, R.drawable.black_bean_patties, R.drawable.bread_pakoda, R.drawable.broccoli_bajji, R.drawable.chicken_tikka_kebab, R.drawable.corn_rolls, R.drawable.corn_stuffed_pockets, R.drawable.corn_vadai, R.drawable.crab_cake, R.drawable.curd_idli, R.drawable.dahi_balle, R.drawable.fish_cutlets, R.drawable.fried_idli, R.drawable.gobhi_65, R.drawable.kappa_vevichathu, R.drawable.khaman_dhokla, R.drawable.khandvi, R.drawable.kothimbir_wadi, R.drawable.masala_vada, R.drawable.medhu_vadai, R.drawable.momo, R.drawable.mushroom_cutlet, R.drawable.onion_rings, R.drawable.onion_vadai, R.drawable.ragi_vadai, R.drawable.red_chori_vadai, R.drawable.sabudhana_vada, R.drawable.samosa, R.drawable.sheekh_kebab, R.drawable.shrimp_pakoras, R.drawable.unniappam, R.drawable.vegetable_cutlets, R.drawable.wonton_soup, R.drawable.yam_pattice
    };
    private Integer[] dosaImages = {R.drawable.appam, R.drawable.banana_dosai, R.drawable.chilli_egg_idli, R.drawable.dal_dosa, R.drawable.dosa, R.drawable.idlii, R.drawable.masaladosa, R.drawable.onion_uthappam, R.drawable.ragiidli, R.drawable.rava_dosai, R.drawable.rava_idli, R.drawable.variety_dosa};
    private Integer[] sweetImages = {R.drawable.badamhalwa, R.drawable.carrothalwa, R.drawable.jalebi, R.drawable.khova, R.drawable.kulfi, R.drawable.ladoo, R.drawable.peda, R.drawable.phirni, R.drawable.rasgulla, R.drawable.ravakesari, R.drawable.shahi_tukda};
    private Integer[] meatCurryImages = {R.drawable.butter_chicken, R.drawable.chicken_roast_masala, R.drawable.chicken_tikka_masala, R.drawable.egg_curry, R.drawable.fish_curry, R.drawable.kozhi_kulambu, R.drawable.palak_chicken, R.drawable.pepper_chicken_masala, R.drawable.spice_fish_curry, R.drawable.turkey_kurma};
    private Integer[] chickenImages = {R.drawable.chicken_bartha, R.drawable.chicken_fry, R.drawable.chicken_lollypop, R.drawable.chicken_sukka, R.drawable.chicken_tawa, R.drawable.chilli_chicken, R.drawable.lemon_pepperchicken, R.drawable.nuttychicken, R.drawable.scallion_chicken, R.drawable.turkey_roll};
    private Integer[] pickleImages = {R.drawable.bitter_gourd_pickle, R.drawable.cauliflower_pickle, R.drawable.cranberry_pickle, R.drawable.gooseberry_pickle, R.drawable.orange_peel_pachadi, R.drawable.puli_lnghi, R.drawable.sweet_lime_pickle, R.drawable.tomato_pickle, R.drawable.vadu_mangai, R.drawable.wild_lemon_pickle};
    private Integer[] flatbreadImages = {R.drawable.bhakri, R.drawable.broccoliparatha, R.drawable.chapati, R.drawable.daalparatha, R.drawable.kheemaparatha, R.drawable.lachhaparatha, R.drawable.pizza, R.drawable.naan};
    private Integer[] saladImages = {R.drawable.asparagus_broccoli, R.drawable.avocado_salad, R.drawable.channa_chaat, R.drawable.cranberry_chiffon_salad, R.drawable.fresh_fig_salad, R.drawable.sabz_chana, R.drawable.sprouts_salad, R.drawable.sundal, R.drawable.tofu_stirfry, R.drawable.yellow_squash_raita};
    private Integer[] crispSnackImages = {R.drawable.avalose_podi, R.drawable.boondi, R.drawable.chivda, R.drawable.masala_biscuit, R.drawable.mullu_murukku, R.drawable.papdi, R.drawable.peanut_chikki, R.drawable.ragi_biscuit, R.drawable.sev, R.drawable.sugar_cookies};
    private Integer[] soupImages = {R.drawable.capsicum_soup, R.drawable.chicken_manchow_soup, R.drawable.chili, R.drawable.cream_of_mushroom, R.drawable.kozhi_rasam, R.drawable.lentil, R.drawable.oats_soup, R.drawable.payaru_kanghi, R.drawable.potato_stew, R.drawable.wonton_soup};
    private Integer[] curryImages = {R.drawable.channa_masala, R.drawable.dal_makhani, R.drawable.lima_beans_curry, R.drawable.malai_kofta, R.drawable.methi_matar_malai, R.drawable.mustard_greens_curry, R.drawable.parippu_curry, R.drawable.paruppu_urundai_kulambu, R.drawable.sambhar, R.drawable.shahi_paneer, R.drawable.vada_curry};
    private Integer[] dryCurryImages = {R.drawable.broccoli_poriyal, R.drawable.carrot_poriyal, R.drawable.cauliflower_potato, R.drawable.chilli_paneer, R.drawable.eggplant_fry, R.drawable.gobi_manchurian, R.drawable.poriyal, R.drawable.stuffed_capsicum, R.drawable.turnip, R.drawable.veg_fry};
    private Integer[] westernImages = {R.drawable.beanswithdumplings, R.drawable.breadedfriedchicken, R.drawable.cheesyitalianstylebakedchicken, R.drawable.chickenburrito, R.drawable.chickenpotpie, R.drawable.chimichanga, R.drawable.kheemagreenspasta, R.drawable.pancake, R.drawable.sweetpotatowaffle, R.drawable.tunapasta};

    /**
     * Row i is the image list for category index i, so the row order here must match the order of
     * entries in R.array.recipe_array. This field must stay below the arrays it lists: instance
     * initializers run top to bottom, and an array declared after it would still be null here.
     * With 20 rows, valid positions are 0 to 19.
     */
    private Integer[][] imagesByCategory = {drinkImages, riceImages, breadImages, cakeImages, chutneyImages, jamImages, fusionImages, fritterImages, westernImages, dosaImages, sweetImages, meatCurryImages, chickenImages, pickleImages, flatbreadImages, saladImages, crispSnackImages, soupImages, curryImages, dryCurryImages};


    /**
     * Function to setup views.
     */
    private void setupViews() {
        // The title is looked up through getActivity() rather than rootView. The cast requires the view with
        // this id to be a CustomTextView.
        titleView = (CustomTextView) getActivity().findViewById(R.id.textViewTitle);
        // rootView is set in onCreateView, which runs before onActivityCreated calls this method.
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerViewRecipe);
        // set linear layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        Resources resources = getResources();
        // load recipe names of the selected category from resources
        TypedArray allRecipes = resources.obtainTypedArray(R.array.recipe_array);
        // recipe_array holds references to string arrays, and entry position gives the id of this
        // category's names, so position must index an entry of recipe_array.
        recipeNames = resources.getStringArray(allRecipes.getResourceId(position, 0));
        // TypedArray objects are pooled; recycle hands this one back once the id has been read,
        // and it must not be used afterwards.
        allRecipes.recycle();
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Function to bind adapter to recyclerView.
     */
    private void bindAdapter() {
        // Runs after setupViews, which assigned titleView, recyclerView and recipeNames used here.
        titleView.setText(recipeType);
        // The activity's fragment manager is used so that the replace in the click handler acts on
        // the activity's frame_container.
        final FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

        // set recipe adapter
        adapter = new RecipeAdapter(getActivity(), recipeNames, imagesByCategory[position], fragmentManager);
        // A new adapter is built each time onActivityCreated runs, for example after returning
        // from the detail screen, so no state from an earlier adapter carries over.
        recyclerView.setAdapter(adapter);

        // set onRecipeClickListener
        adapter.setOnRecipeClickListener(new OnRecipeClickListener() {
            @Override
            public void onRecipeClick(View view, int selectedPos) {
                // show ad
                maybeShowAd();
                // Example: tapping the third row of category 1 gives selectedPos 2, so the bundle
                // carries riceImages[2] as image_id, position 1, selected_recipe_pos 2 and
                // recipeNames[2].
                RecipeDetailFragment recipeDetailFragment = new RecipeDetailFragment();
                Integer[] recipeImages = imagesByCategory[position];
                Bundle bundle = new Bundle();
                // selectedPos must be a valid index into both the image row and recipeNames.
                bundle.putInt("image_id", recipeImages[selectedPos]);
                bundle.putInt("position", position);
                bundle.putInt("selected_recipe_pos", selectedPos);
                bundle.putString("recipe_name", recipeNames[selectedPos]);
                recipeDetailFragment.setArguments(bundle);
                // addToBackStack lets the back button bring this list back; its view is then
                // rebuilt through onCreateView and onActivityCreated.
                fragmentManager.beginTransaction().replace(R.id.frame_container, recipeDetailFragment).addToBackStack(null).commit();
            }
        });
    }

    /**
     * Function to load full screen ads and register a listener that requests a new ad.
     */
    private void loadAds() {
        // The ad takes the activity as its context; onCreate runs after the fragment is attached,
        // so getActivity() is available here.
        interstitialAd = new InterstitialAd(getActivity());
        // The ad unit id comes from the string resource full_banner.
        interstitialAd.setAdUnitId(getString(R.string.full_banner));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdClosed() {
            }
        });
        // request for ad
        AdRequest adRequest = new AdRequest.Builder().build();
        // The first load starts when the fragment is created so an ad can be ready by the third
        // tap; isLoaded stays false until the load finishes.
        interstitialAd.loadAd(adRequest);

        // request a new ad from the listener callback
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // This listener replaces the one set above, so only its onAdClosed runs. It loads
                // the next ad right after one is dismissed, so a later third tap can find it
                // ready.
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);
            }
        });
    }

    /**
     * Function to check whether ad should be shown or not.
     * It shows ad for every 3 item click.
     */
    private void maybeShowAd() {
        // Logs the count before it is raised, at error level under the tag "count".
        Log.e("count", "" + clickCount);
        // The count is raised before the check, so an ad is tried on clicks 3, 6, 9 and so on. It
        // resets only when interstitialAd.isLoaded() is true. Otherwise counting goes on, and the next
        // try comes three clicks later (for example at 6).
        clickCount++;
        if (clickCount % 3 == 0) {
            if (interstitialAd.isLoaded()) {
                // show() is reached only when isLoaded is true. A shown ad is used up, and the
                // listener set in loadAds requests the next one when it closes.
                interstitialAd.show();
                // reset click count
                clickCount = 0;
            }
        }
    }

    /**
     * Function to read selected recipe from fragment arguments.
     */
    private void readArguments() {
        // getInt returns 0 for a missing "position" key and getString returns null for a missing
        // "recipe_type"; with no bundle at all, both fields keep those same defaults.
        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt("position");
            recipeType = bundle.getString("recipe_type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; rootView is kept for setupViews.
        rootView = inflater.inflate(R.layout.fragment_recipe, container, false);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs once per fragment instance, before any view exists, so the arguments are read and
        // the ad starts loading before onActivityCreated needs position and recipeType.
        clickCount = 0;
        readArguments();
        loadAds();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: bindAdapter reads titleView, recyclerView and recipeNames, which
        // setupViews assigns. Both run here rather than in onCreateView because setupViews finds
        // the title through the activity.
        setupViews();
        bindAdapter();
    }

}
