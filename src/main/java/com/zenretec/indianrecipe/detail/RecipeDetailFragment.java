/*
 * Shows one recipe's picture, name, ingredients and method. onCreateView inflates the layout into
 * rootView. onActivityCreated then runs three steps in order: bindViews looks up the views,
 * readArguments copies the fragment arguments into fields, and bindRecipe fills the views. The
 * position argument picks a category row in two parallel tables of raw resource ids, and
 * selectedRecipePos picks the recipe inside that row. readRawText turns the chosen ingredient and
 * method resources into strings. The two tables only stay correct if both keep the same category
 * order and the same recipe order within each category.
 */
package com.zenretec.indianrecipe.detail;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenretec.indianrecipe.R;
import com.zenretec.indianrecipe.customviews.CustomTextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Holds the recipe and category indexes taken from the arguments and a hard-coded resource table
 * for each category; all of it is read once, when the activity is created.
 */
public class RecipeDetailFragment extends Fragment {

	/**
	 * Unlike the other views, this one is looked up in the hosting activity's layout, not in
	 * rootView.
	 */
	private CustomTextView titleView;
	private ImageView recipeImage;
	private CustomTextView recipeNameView, ingredientsView, methodsView;

	private View rootView;
	/**
	 * Drawable resource id taken straight from the arguments and given to the image view without
	 * any lookup.
	 */
	private int imageId;
	/**
	 * Category index into both ingredientRawIds and methodRawIds; each table has 20 rows, so the
	 * valid range is 0 to 19.
	 */
	private int position;
	private int selectedRecipePos; // to get the selected item from the bunch of recipes
	private String recipeName;
	/**
	 * Ingredient texts for the drink category (category 0); entry i must describe the same recipe
	 * as drinkMethodIds[i], and the array order must match the order the caller uses for
	 * selectedRecipePos.
	 */
	private int[] drinkIngredientIds = { R.raw.agua_fresca, R.raw.apple_cider, R.raw.avocado_milkshake,
			R.raw.cherry_lassi, R.raw.chocolate_grape_shake, R.raw.falooda,
			R.raw.karupatti_kaapi, R.raw.mango_smoothie,
			R.raw.strawberry_smoothie, R.raw.sweet_lassi };

	private int[] riceIngredientIds = { R.raw.chicken_biryani,
			R.raw.cooked_meat_biryani, R.raw.dill_rice, R.raw.egg_biryani,
			R.raw.jeera_rice, R.raw.kashmiri_pulav, R.raw.peas_rice,
			R.raw.shrimp_biryani, R.raw.vegetable_biryani, R.raw.zafrani_pulav };

	private int[] breadIngredientIds = { R.raw.alu_paratha, R.raw.ari_pathiri,
			R.raw.egg_noodles, R.raw.gobhi_paratha, R.raw.masala_dosa,
			R.raw.noodles, R.raw.phulka, R.raw.poori };

	private int[] cakeIngredientIds = { R.raw.banana_cake, R.raw.banana_muffin,
			R.raw.chocolate_cake, R.raw.chocolate_chip_cookies,
			R.raw.coconut_cake, R.raw.eggless_peach_cake,
			R.raw.ragi_nankhatai_biscuit, R.raw.red_velvet_cake,
			R.raw.sugar_cookies, R.raw.white_cake };

	private int[] chutneyIngredientIds = { R.raw.avocado_chutney,
			R.raw.celery_chutney, R.raw.coconut_milk_chutney,
			R.raw.cranberry_chutney, R.raw.eggplant_chutney,
			R.raw.green_chutney, R.raw.mint_chutney, R.raw.peanut_chutney,
			R.raw.red_chutney, R.raw.tamarind_date_chutney,
			R.raw.zucchini_chutney };

	private int[] sauceIngredientIds = { R.raw.amrakhand, R.raw.chimango,
			R.raw.cranberry_jam, R.raw.pineapple_jam, R.raw.schezwan_sauce,
			R.raw.shrikhand };

	private int[] chaatIngredientIds = { R.raw.banana_sandwich, R.raw.bhelpuri,
			R.raw.bread_chaat, R.raw.hakka_noodles, R.raw.indianstyle_pasta,
			R.raw.samosa_chaat };

	/**
	 * The largest category, with 35 entries; the row sizes differ (sauce has 6), so a recipe index
	 * that is valid in one category can be out of range in another.
	 */
	private int[] fritterIngredientIds = { R.raw.badam_pakora, R.raw.bajji,
			R.raw.black_bean_patties, R.raw.bread_pakoda,
			R.raw.broccoli_bajji, R.raw.chicken_tikka_kebab,
			R.raw.corn_rolls, R.raw.corn_stuffed_pockets,
			R.raw.corn_vadai, R.raw.crab_cake,
			R.raw.curd_idli, R.raw.dahi_balle,
			R.raw.fish_cutlets, R.raw.fried_idli,
			R.raw.gobhi65, R.raw.kappa_vevichathu,
			R.raw.khaman_dhokla, R.raw.khandvi,
			R.raw.kothimbir_wadi, R.raw.masala_vada,
			R.raw.medhu_vadai, R.raw.momo,
			R.raw.mushroom_cutlet, R.raw.onion_rings,
			R.raw.onion_vadai, R.raw.ragi_vadai,
			R.raw.red_chori_vadai, R.raw.sabudhana_vada,
			R.raw.samosa, R.raw.sheekh_kebab,
			R.raw.shrimp_pakoras, R.raw.unniappam,
			R.raw.vegetable_cutlets, R.raw.wonton_soup,
			R.raw.yam_pattice
	};

	private int[] bakedIngredientIds = { R.raw.beans_withdumplings,
			R.raw.breaded_fried_chicken,
			R.raw.cheesy_italian_style_baked_chicken,
			R.raw.chicken_and_bean_burrito,
			R.raw.chicken_pot_pie, R.raw.chimichanga,
			R.raw.kheema_pasta, R.raw.pancake,
			R.raw.sweet_potato_waffles_and_pancakes,
			R.raw.tuna_pasta
	};

	private int[] dosaIngredientIds = { R.raw.appam, R.raw.banana_dosai,
			R.raw.chilli_egg_idli, R.raw.dal_dosa,
			R.raw.dosa, R.raw.idli,
			R.raw.masaladosa, R.raw.onion_uthappam,
			R.raw.ragi_idli_and_dosa, R.raw.rava_dosai,
			R.raw.rava_idli, R.raw.variety_dosa
	};
	
	private int[] sweetIngredientIds = { R.raw.badam_halwa,R.raw.carrot_halwa,
			R.raw.jalebi, R.raw.khoya,
			R.raw.kulfi, R.raw.laddu,
			R.raw.pheda, R.raw.phirni,
			R.raw.rasgulla, R.raw.rava_kesari,
			R.raw.shahi_tukda
	};
	
	private int[] curryIngredientIds = { R.raw.butter_chicken,R.raw.chicken_roast_masala,
			R.raw.chicken_tikka_masala, R.raw.egg_curry,
			R.raw.fish_curry, R.raw.kozhi_kulambu,
			R.raw.palak_chicken, R.raw.pepper_chicken_chettinad,
			R.raw.spice_fish_curry, R.raw.turkey_kurma
	};
	
	private int[] chickenIngredientIds = { R.raw.chicken_bartha,R.raw.chicken_fry,
			R.raw.chicken_lollypop, R.raw.chicken_sukka,
			R.raw.chicken_tawa, R.raw.chilli_chicken,
			R.raw.lemon_pepper_chicken, R.raw.nutty_chicken,
			R.raw.scallion_chicken, R.raw.turkey_roll
	};
	
	private int[] pickleIngredientIds = { R.raw.bitter_gourd_pickle,R.raw.cauliflower_pickle,
			R.raw.cranberry_pickle, R.raw.gooseberry_pickle,
			R.raw.orange_peel_pachadi, R.raw.puli_lnghi,
			R.raw.sweet_lime_pickle,R.raw.tomato_pickle,
			R.raw.vadu_mangai, R.raw.wild_lemon_pickle
	};
	
	private int[] flatbreadIngredientIds = { R.raw.bhakri,R.raw.broccoli_paratha,
			R.raw.chapati, R.raw.daal_paratha,
			R.raw.kheema_paratha, R.raw.lachha_paratha,
			R.raw.pizza, R.raw.tandoori_naan
	};
	
	private int[] saladIngredientIds = { R.raw.asparagus_broccoli_stir_fry,R.raw.avocado_salad,
			R.raw.channa_chaat, R.raw.cranberry_chiffon_salad,
			R.raw.fresh_fig_salad, R.raw.sabz_chana,
			R.raw.sprouts_salad,R.raw.sundal,
			R.raw.tofu_stirfry, R.raw.yellow_squash_raita
	};
	
	private int[] savouryIngredientIds = { R.raw.avalose_podi,R.raw.boondhi,
			R.raw.chivda, R.raw.masala_biscuit,
			R.raw.mullu_murukku, R.raw.papdi,
			R.raw.peanut_chikki,R.raw.raginankhatai_biscuit,
			R.raw.sev, R.raw.sugarcookies
	};
	
	private int[] soupIngredientIds = { R.raw.capsicum_soup,R.raw.chicken_manchow_soup,
			R.raw.chili, R.raw.cream_of_mushroom_soup,
			R.raw.kozhi_rasam, R.raw.lentil_soup,
			R.raw.oats_soup,R.raw.payaru_kanghi,
			R.raw.potato_stew, R.raw.wontonsoup
	};
	
	private int[] dalIngredientIds = { R.raw.channa_masala,R.raw.dal_makhani,
			R.raw.lima_beans_curry, R.raw.malai_kofta,
			R.raw.methi_matar_malai, R.raw.mustard_greens_curry,
			R.raw.parippu_curry,R.raw.paruppu_urundai_kulambu,
			R.raw.sambhar, R.raw.shahi_paneer,R.raw.vada_curry
	};
	
	private int[] poriyalIngredientIds = { R.raw.broccoli_poriyal,R.raw.carrot_poriyal,
			R.raw.cauliflower_potato_masala,R.raw.chilli_paneer, 
			R.raw.eggplant_fry, R.raw.gobi_manchurian,
			R.raw.poriyal,R.raw.stuffed_capsicum,
			R.raw.turnip_with_turnip_greens_poriyal,R.raw.veg_fry
	};
	
	/**
	 * Method texts for drinks, index-aligned with drinkIngredientIds; each method id below pairs
	 * with the ingredient id at the same index in its matching ingredient array.
	 */
	private int[] drinkMethodIds = { R.raw.agua_frescam, R.raw.apple_ciderm,
			R.raw.avocado_milkshakem, R.raw.cherry_lassim,
			R.raw.chocolate_grape_shakem, R.raw.faloodam,
			R.raw.karupatti_kaapim,R.raw.mango_smoothiem,
			R.raw.strawberry_smoothiem, R.raw.sweet_lassim
	};
	
	private int[] riceMethodIds = { R.raw.chicken_biryanim,
			R.raw.cooked_meat_biryanim, R.raw.dill_ricem,
			R.raw.egg_biryanim, R.raw.jeera_ricem, R.raw.kashmiri_pulavm,
			R.raw.peas_ricem,R.raw.shrimp_biryanim,
			R.raw.vegetable_biryanim, R.raw.zafrani_pulavm
	};
	
	private int[] breadMethodIds = { R.raw.alu_paratham,R.raw.ari_pathirim,
			R.raw.egg_noodlesm,R.raw.gobhi_paratham, 
			R.raw.masala_dosam, R.raw.noodlesm,
			R.raw.phulkam, R.raw.poorim
	};
	
	private int[] cakeMethodIds = { R.raw.banana_cakem, R.raw.banana_muffinm,
			R.raw.chocolate_cakem, R.raw.chocolate_chip_cookiesm,
			R.raw.coconut_cakem, R.raw.eggless_peach_cakem,
			R.raw.ragi_nankhatai_biscuitm,R.raw.red_velvet_cakem,
			R.raw.sugar_cookiesm, R.raw.white_cakem
	};
	
	private int[] chutneyMethodIds = { R.raw.avocado_chutneym,R.raw.celery_chutneym,
			R.raw.coconut_milk_chutneym,R.raw.cranberry_chutneym, 
			R.raw.eggplant_chutneym, R.raw.green_chutneym,
			R.raw.mint_chutneym,R.raw.peanut_chutneym,
			R.raw.red_chutneym,R.raw.tamarind_date_chutneym,R.raw.zucchini_chutneym
	};
	
	private int[] sauceMethodIds = { R.raw.amrakhandm, R.raw.chimangom,
			R.raw.cranberry_jamm, R.raw.pineapple_jamm,
			R.raw.schezwan_saucem, R.raw.shrikhandm
	};
	
	private int[] chaatMethodIds = { R.raw.banana_sandwichm,R.raw.bhelpurim,
			R.raw.bread_chaatm, R.raw.hakka_noodlesm, R.raw.indianstyle_pastam,
			R.raw.samosa_chaatm
	};
	
	/**
	 * Must keep the same 35 entries in the same order as fritterIngredientIds; inserting a recipe
	 * into only one of the two shifts every later pairing.
	 */
	private int[] fritterMethodIds = { R.raw.badam_pakoram,R.raw.bajjim,
			R.raw.black_bean_pattiesm,R.raw.bread_pakodam, 
			R.raw.broccoli_bajjim, R.raw.chicken_tikka_kebabm,
			R.raw.corn_rollsm,R.raw.corn_stuffed_pocketsm,
			R.raw.corn_vadaim,R.raw.crab_cakem,R.raw.curd_idlim,R.raw.dahi_ballem,
			R.raw.fish_cutletsm, R.raw.fried_idlim,R.raw.gobhi65m,R.raw.kappa_vevichathum,
			R.raw.khaman_dhoklam, R.raw.khandvim,R.raw.kothimbir_wadim,R.raw.masala_vadam,
			R.raw.medhu_vadaim, R.raw.momom,R.raw.mushroom_cutletm,R.raw.onion_ringsm,
			R.raw.onion_vadaim, R.raw.ragi_vadaim,R.raw.red_chori_vadaim,R.raw.sabudhana_vadam,
			R.raw.samosam,R.raw.sheekh_kebabm,
			R.raw.shrimp_pakorasm, R.raw.unniappamm,R.raw.vegetable_cutletsm,R.raw.wonton_soupm,
			R.raw.yam_patticem
	};
	
	private int[] bakedMethodIds = { R.raw.beans_withdumplingsm,R.raw.breaded_fried_chickenm,
			R.raw.cheesy_italian_style_baked_chickenm, R.raw.chicken_and_bean_burritom,
			R.raw.chicken_pot_piem, R.raw.chimichangam,
			R.raw.kheema_pastam, R.raw.pancakem,
			R.raw.sweet_potato_waffles_and_pancakesm,R.raw.tuna_pastam
	};
	
	private int[] dosaMethodIds = { R.raw.appamm, R.raw.banana_dosaim,
			R.raw.chilli_egg_idlim, R.raw.dal_dosam,
			R.raw.dosam, R.raw.idlim,
			R.raw.masaladosam, R.raw.onion_uthappamm,
			R.raw.ragi_idli_and_dosam, R.raw.rava_dosaim,
			R.raw.rava_idlim, R.raw.variety_dosam
	};
	
	private int[] sweetMethodIds = { R.raw.badam_halwam, R.raw.carrot_halwam,
			R.raw.jalebim, R.raw.khoyam,
			R.raw.kulfim, R.raw.laddum,
			R.raw.phedam, R.raw.phirnim,
			R.raw.rasgullam, R.raw.rava_kesarim,
			R.raw.shahi_tukdam
	};
	
	private int[] curryMethodIds = { R.raw.butter_chickenm, R.raw.chicken_roast_masalam,
			R.raw.chicken_tikka_masalam, R.raw.egg_currym,
			R.raw.fish_currym, R.raw.kozhi_kulambum,
			R.raw.palak_chickenm, R.raw.pepper_chicken_chettinadm,
			R.raw.spice_fish_currym, R.raw.turkey_kurmam
	};
	
	private int[] chickenMethodIds = { R.raw.chicken_bartham, R.raw.chicken_frym,
			R.raw.chicken_lollypopm, R.raw.chicken_sukkam,
			R.raw.chicken_tawam, R.raw.chilli_chickenm,
			R.raw.lemon_pepper_chickenm, R.raw.nutty_chickenm,
			R.raw.scallion_chickenm, R.raw.turkey_rollm
	};

	private int[] pickleMethodIds = { R.raw.bitter_gourd_picklem, R.raw.cauliflower_picklem,
			R.raw.cranberry_picklem, R.raw.gooseberry_picklem,
			R.raw.orange_peel_pachadim, R.raw.puli_lnghim,
			R.raw.sweet_lime_picklem, R.raw.tomato_picklem,
			R.raw.vadu_mangaim, R.raw.wild_lemon_picklem
	};
	
	private int[] flatbreadMethodIds = { R.raw.bhakrim, R.raw.broccoli_paratham,
			R.raw.chapatim, R.raw.daal_paratham,
			R.raw.kheema_paratham, R.raw.lachha_paratham,
			R.raw.pizzam, R.raw.tandoori_naanm
	};
	
	private int[] saladMethodIds = { R.raw.asparagus_broccoli_stir_frym, R.raw.avocado_saladm,
			R.raw.channa_chaatm, R.raw.cranberry_chiffon_saladm,
			R.raw.fresh_fig_saladm, R.raw.sabz_chanam,
			R.raw.sprouts_saladm, R.raw.sundalm,
			R.raw.tofu_stirfrym, R.raw.yellow_squash_raitam
	};
	
	private int[] savouryMethodIds = { R.raw.avalose_podim, R.raw.boondhim,
			R.raw.chivdam, R.raw.masala_biscuitm,
			R.raw.mullu_murukkum, R.raw.papdim,
			R.raw.peanut_chikkim, R.raw.raginankhatai_biscuitm,
			R.raw.sevm, R.raw.sugarcookiesm
	};
	
	private int[] soupMethodIds = { R.raw.capsicum_soupm, R.raw.chicken_manchow_soupm,
			R.raw.chilim, R.raw.cream_of_mushroom_soupm,
			R.raw.kozhi_rasamm, R.raw.lentil_soupm,
			R.raw.oats_soupm, R.raw.payaru_kanghim,
			R.raw.potato_stewm, R.raw.wontonsoupm
	};
	
	private int[] dalMethodIds = { R.raw.channa_masalam, R.raw.dal_makhanim,
			R.raw.lima_beans_currym, R.raw.malai_koftam,
			R.raw.methi_matar_malaim, R.raw.mustard_greens_currym,
			R.raw.parippu_currym, R.raw.paruppu_urundai_kulambum,
			R.raw.sambharm, R.raw.shahi_paneerm,
			R.raw.vada_currym
	};
	
	private int[] poriyalMethodIds = { R.raw.broccoli_poriyalm, R.raw.carrot_poriyalm,
			R.raw.cauliflower_potato_masalam, R.raw.chilli_paneerm,
			R.raw.eggplant_frym, R.raw.gobi_manchurianm,
			R.raw.poriyalm, R.raw.stuffed_capsicumm,
			R.raw.turnip_with_turnip_greens_poriyalm,R.raw.veg_frym
	};

	/**
	 * Row order sets the category numbering: index 0 is drinks, 1 is rice, and so on up to 19 for
	 * poriyal. Java runs field initializers in textual order, so this table must be declared after
	 * the per-category arrays; otherwise its rows would be captured as null.
	 */
	private int[][] ingredientRawIds = { drinkIngredientIds, riceIngredientIds,
			breadIngredientIds, cakeIngredientIds, chutneyIngredientIds,
			sauceIngredientIds, chaatIngredientIds, fritterIngredientIds,
			bakedIngredientIds, dosaIngredientIds, sweetIngredientIds,
			curryIngredientIds, chickenIngredientIds, pickleIngredientIds,
			flatbreadIngredientIds, saladIngredientIds,
			savouryIngredientIds, soupIngredientIds, dalIngredientIds,
			poriyalIngredientIds };

	/**
	 * Must list categories in exactly the same order as ingredientRawIds; only the shared position
	 * index links the two tables.
	 */
	private int[][] methodRawIds = { drinkMethodIds, riceMethodIds,
			breadMethodIds, cakeMethodIds, chutneyMethodIds, sauceMethodIds,
			chaatMethodIds, fritterMethodIds, bakedMethodIds,
			dosaMethodIds, sweetMethodIds,
			curryMethodIds, chickenMethodIds, pickleMethodIds,
			flatbreadMethodIds, saladMethodIds,
			savouryMethodIds, soupMethodIds, dalMethodIds, poriyalMethodIds};

	/**
	 * Without arguments, every field keeps its default: the ints stay 0 and recipeName stays null.
	 * bindRecipe then shows drink recipe 0. Bundle.getInt likewise returns 0 for any missing key.
	 */
	private void readArguments() {
		Bundle args = getArguments();
		if (args != null) {
			imageId = args.getInt("image_id");
			position = args.getInt("position");
			selectedRecipePos = args.getInt("selected_recipe_pos");

			recipeName = args.getString("recipe_name");
		}
	}

	/**
	 * Example: position 1 and selectedRecipePos 4 select riceIngredientIds[4] (jeera_rice) and
	 * riceMethodIds[4] (jeera_ricem). An index outside the row throws
	 * ArrayIndexOutOfBoundsException. The recipe name is shown both in this fragment and in the
	 * activity's title view.
	 */
	private void bindRecipe() {
		recipeImage.setImageResource(imageId);
		recipeNameView.setText(recipeName);
		titleView.setText(recipeName);

		// get the ingredient raw data id for this category and recipe
		int[] ingredientIds = ingredientRawIds[position];
		// getActivity() supplies the Context for resource access; readRawText returns null if
		// reading fails, and that null goes straight to the view.
		String ingredient = readRawText(getActivity(),
				ingredientIds[selectedRecipePos]);
		ingredientsView.setText(ingredient);

		// get the method raw data id for this category and recipe
		int[] methodIds = methodRawIds[position];
		String method = readRawText(getActivity(),
				methodIds[selectedRecipePos]);
		methodsView.setText(method);

	}

	// read the text from the raw resources
	public static String readRawText(Context ctx, int resId) {
		// Opens the resource by id; the stream is closed only through the reader wrapped around it
		// in the finally block.
		InputStream inputStream = ctx.getResources().openRawResource(resId);
		// No charset is given, so bytes are decoded with the platform's default charset.
		InputStreamReader inputreader = new InputStreamReader(inputStream);
		BufferedReader buffreader = new BufferedReader(inputreader);
		String line;
		StringBuilder text = new StringBuilder();
		try {
			// readLine drops each line terminator, and '\n' is appended after every line. So
			// "a\r\nb" becomes "a\nb\n", and an empty resource yields an empty string.
			while ((line = buffreader.readLine()) != null) {
				text.append(line);
				text.append('\n');
			}
		} catch (IOException e) {
			// A read error discards any partial text and returns null; the finally block still
			// runs and closes the reader first.
			return null;
		} finally {
			// A failure while closing is ignored, so text that was read completely is still
			// returned.
			try {
				// closing the buffered reader closes the stream reader and raw stream under it
				buffreader.close();
			} catch (IOException e) {
			}
		}
		return text.toString();
	}

	/**
	 * Must run after onCreateView, because it reads rootView. Each lookup returns null if the id
	 * is missing from its layout, and bindRecipe would then fail when it sets text.
	 */
	private void bindViews() {
		titleView = (CustomTextView) getActivity().findViewById(R.id.textViewTitle);
		recipeImage = (ImageView) rootView
				.findViewById(R.id.imageViewRecipe);
		recipeNameView = (CustomTextView) rootView
				.findViewById(R.id.textViewRecipeName);
		ingredientsView = (CustomTextView) rootView
				.findViewById(R.id.textViewIngradient);
		methodsView = (CustomTextView) rootView
				.findViewById(R.id.textViewMethods);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself; the view is kept in rootView for bindViews.
		rootView = inflater.inflate(R.layout.fragment_ingradient, container,
				false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The order matters: the views must exist before bindRecipe writes to them, and the
		// arguments must be read before they are used as indexes. Running here, the activity's own
		// layout, which holds the title view, is already available.
		super.onActivityCreated(savedInstanceState);
		bindViews();
		readArguments();
		bindRecipe();
	}
}
