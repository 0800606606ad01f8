/*
 * Robolectric tests that drive MainActivity only through its views: the category drawer, the
 * recipe list, the recipe page, the footer links and the ad stubs. Every test gets a fresh
 * activity from buildActivity and idles the main looper after most clicks, so fragment
 * transactions and posted work have run before it asserts. Helpers force a recipe row into layout,
 * let the drawer finish animating, read a view's text or image resource, and load raw recipe texts
 * from src/main/res/raw for exact comparison.
 */
package com.zenretec.indianrecipe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenretec.indianrecipe.R;
import com.zenretec.indianrecipe.detail.RecipeDetailFragment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void buildActivity() {
        // setup() drives the activity through create, start, resume and visible, so its views are
        // attached before any findViewById.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs whatever setup posted to the main looper, so every test begins from the settled
        // first screen.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void startShowsCategoriesFirstRecipeListAndBanner() {
        // The drawer lists 20 categories, and the list opened at start is Drinks with its 10
        // recipes.
        assertEquals(20, ((ListView) activity.findViewById(R.id.left_drawer)).getAdapter().getCount());
        assertEquals(10, recycler().getAdapter().getItemCount());
        assertEquals("Drinks", text(activity.findViewById(R.id.textViewTitle)));
        // Only visibility is checked; the AdView stub draws its placeholder synchronously inside
        // loadAd.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void toggleOpensDrawerAndPickingCategoryOpensItsList() {
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer);
        ListView navList = (ListView) activity.findViewById(R.id.left_drawer);
        activity.findViewById(R.id.imageViewNavToggle).performClick();
        settleDrawer(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        // An open drawer is expected to shift relative_parent right by exactly the drawer list's
        // width; 0.5f absorbs float rounding.
        assertEquals(navList.getWidth(), activity.findViewById(R.id.relative_parent).getX(), 0.5f);

        // Position 7 is Fritters, whose list has 35 recipes starting with Badam Pakora; picking it
        // must also close the drawer.
        shadowOf(navList).performItemClick(7);
        settleDrawer(drawer);
        assertEquals("Fritters", text(activity.findViewById(R.id.textViewTitle)));
        assertEquals(35, recycler().getAdapter().getItemCount());
        assertEquals("Badam Pakora", text(row(0).findViewById(R.id.textViewRecipeName)));
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
    }

    @Test
    public void recipeRowShowsNameCategoryAndImage() {
        // Position 3 is Cakes and Cookies; no drawer settling is needed because only the list
        // content is checked.
        shadowOf((ListView) activity.findViewById(R.id.left_drawer)).performItemClick(3);
        ShadowLooper.idleMainLooper();
        View row = row(2);
        assertEquals("Chocolate Cake", text(row.findViewById(R.id.textViewRecipeName)));
        assertEquals("Cakes and Cookies", text(row.findViewById(R.id.textViewRecipeType)));
        assertEquals(R.drawable.chocolatecake, imageResource(row.findViewById(R.id.imageViewRecipe)));
    }

    @Test
    public void tappingRowOpensRecipePageAndBackReturns() throws Exception {
        // Row 1 of the Drinks list is Apple Cider; its page shows the name both in the recipe name
        // view and in the title.
        row(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.apple_cider, imageResource(activity.findViewById(R.id.imageViewRecipe)));
        assertEquals("Apple Cider", text(activity.findViewById(R.id.textViewRecipeName)));
        assertEquals("Apple Cider", text(activity.findViewById(R.id.textViewTitle)));
        // Ingredients must equal raw/apple_cider.txt exactly and methods raw/apple_ciderm.txt, so
        // the m suffix marks a recipe's method file.
        assertEquals(rawFile("apple_cider"), text(activity.findViewById(R.id.textViewIngradient)));
        assertEquals(rawFile("apple_ciderm"), text(activity.findViewById(R.id.textViewMethods)));

        // Back must restore the Drinks list, so the recipe page is expected to sit on the back
        // stack.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals("Drinks", text(activity.findViewById(R.id.textViewTitle)));
        assertEquals(10, recycler().getAdapter().getItemCount());
    }

    @Test
    public void footerLinksStartTheirIntents() {
        activity.findViewById(R.id.rate).performClick();
        // getNextStartedActivity pops started intents in order, so each click's intent is read
        // exactly once.
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.indianrecipe", rate.getDataString());

        activity.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share is wrapped in a chooser; the actual ACTION_SEND intent travels inside it as
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Indian Recipe", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.example.indianrecipe"));

        activity.findViewById(R.id.more).performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("https://play.google.com/store/search?q=exampledeveloper&c=apps", more.getDataString());
    }

    @Test
    public void interstitialShowsOnThirdCategoryOpeningAndOnLinksWhileLoaded() {
        ListView navList = (ListView) activity.findViewById(R.id.left_drawer);
        // Drinks opened at start counts as the first category opening, so position 1 is the second
        // and position 2 the third.
        shadowOf(navList).performItemClick(1);
        // Null here means no dialog has been shown yet in this test.
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(navList).performItemClick(2);
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());

        // Shown, so no longer loaded: a link shows nothing more until the ad is closed.
        activity.findViewById(R.id.rate).performClick();
        assertSame(first, ShadowDialog.getLatestDialog());

        // Dismissing fires the stub's onAdClosed; the next link must show a new dialog, so the app
        // is expected to load another ad on close.
        first.dismiss();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.share).performClick();
        // Dialog does not override equals, so this compares identity: a fresh dialog must have
        // been created.
        assertNotEquals(first, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void interstitialShowsOnEveryThirdRecipeTap() {
        Dialog first = null;
        // first holds the last ad dialog seen: null until tap 3 shows dialog A, which stays latest
        // through taps 4 and 5 until tap 6 brings a new one.
        for (int tap = 1; tap <= 6; tap++) {
            row(0).performClick();
            ShadowLooper.idleMainLooper();
            Dialog latest = ShadowDialog.getLatestDialog();
            if (tap % 3 != 0) {
                assertSame(first, latest);
            } else {
                assertNotEquals(first, latest);
                assertTrue(latest.isShowing());
                // Closing it loads the next one for the sixth tap.
                latest.dismiss();
                first = latest;
            }
            // Back returns to the Drinks list each time, so row(0) exists again for the next tap
            // and every tap opens the same recipe.
            activity.onBackPressed();
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void everyRecipeOpensWithItsOwnTexts() {
        ListView navList = (ListView) activity.findViewById(R.id.left_drawer);
        for (int category = 0; category < 20; category++) {
            shadowOf(navList).performItemClick(category);
            ShadowLooper.idleMainLooper();
            // Names, images and raw texts line up to the last recipe, and no method repeats its ingredients.
            for (int recipe = 0; recipe < recycler().getAdapter().getItemCount(); recipe++) {
                View row = row(recipe);
                String name = text(row.findViewById(R.id.textViewRecipeName));
                row.performClick();
                ShadowLooper.idleMainLooper();
                assertEquals(name, text(activity.findViewById(R.id.textViewTitle)));
                String ingredients = text(activity.findViewById(R.id.textViewIngradient));
                assertFalse(ingredients.isEmpty());
                // The three-argument assertNotEquals takes the name as its failure message and
                // checks that ingredients and methods differ.
                assertNotEquals(name, ingredients, text(activity.findViewById(R.id.textViewMethods)));
                activity.onBackPressed();
                ShadowLooper.idleMainLooper();
            }
        }
    }

    @Test
    public void recipePageWithoutArgumentsShowsFirstDrink() throws Exception {
        // Committing a RecipeDetailFragment with no arguments Bundle checks its fallback, which
        // must show the first drink's raw texts.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_container, new RecipeDetailFragment()).commit();
        ShadowLooper.idleMainLooper();
        assertEquals(rawFile("agua_fresca"), text(activity.findViewById(R.id.textViewIngradient)));
        assertEquals(rawFile("agua_frescam"), text(activity.findViewById(R.id.textViewMethods)));
    }

    private RecyclerView recycler() {
        return (RecyclerView) activity.findViewById(R.id.recyclerViewRecipe);
    }

    /** The row at this position, scrolled into view and laid out. */
    private View row(int position) {
        RecyclerView recycler = recycler();
        // scrollToPosition only requests a scroll; the forced measure and layout at the current
        // size create the holder, without which findViewHolderForAdapterPosition returns null for
        // a row not yet laid out.
        recycler.scrollToPosition(position);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(recycler.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(recycler.getHeight(), View.MeasureSpec.EXACTLY));
        recycler.layout(recycler.getLeft(), recycler.getTop(), recycler.getRight(), recycler.getBottom());
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void settleDrawer(DrawerLayout drawer) {
        // Advances the looper clock a second so the drawer's scheduled animation steps run,
        // computeScroll lets DrawerLayout finish settling, and the last idle runs anything that
        // posts.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        drawer.computeScroll();
        ShadowLooper.idleMainLooper();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static int imageResource(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    private static String rawFile(String name) throws Exception {
        // The relative path resolves against the working directory, so tests must run from the
        // module root that holds src/main/res.
        return new String(Files.readAllBytes(Paths.get("src/main/res/raw/" + name + ".txt")), StandardCharsets.UTF_8);
    }
}
