/*
 * Shows one recipe saved on the device. onCreate reads the recipe's list index from shared
 * preferences, shows a progress bar and starts LoadRecipeTask, which reads every saved recipe from
 * the local DAO off the main thread and keeps the one at that index in the recipe field. Its
 * onPostExecute, back on the main thread, fills the name, introduction, author, rating, ingredient
 * and instruction lists, then builds the image pager from the files in the recipe's image
 * directory and hides the progress bar. The Up button returns to the saved recipes list.
 */
package org.pelrotix.cookit;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.handlers.IngredientsAdapter;
import app.handlers.OfflineDataDao;
import app.handlers.OfflineDataDaoImpl;
import app.handlers.OfflineRecipe;
import app.handlers.SlideImagePagerAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class saved extends AppCompatActivity {

    public LinearLayout detailsLayout;
    public RelativeLayout cardView;
    public TextView nameView, introView, courtesyView;
    public ProgressBar progressBar;
    public  OfflineDataDao database;
    public int position;
    public String positionText;
    public OfflineRecipe recipe;
    public RecyclerView ingredientsList;
    public RecyclerView instructionsList;
    public RatingBar ratingBar;
    public Toolbar toolbar;
    public ViewPager imagePager;
    public AdView adView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A translucent status bar lets the layout draw beneath it, which is why the toolbar is
        // pushed down by the status bar height below.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.saved_recipes);

        toolbar = findViewById(R.id.toolbar_saved);
        toolbar.setTitle("");

        progressBar = findViewById(R.id.progressbar_saved);
        progressBar.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
        // Moves the toolbar's top margin down by the measured status bar height, or by 0 when that
        // resource cannot be found.
        params.setMargins(0, getStatusBarHeight(), 0, 0);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        cardView = findViewById(R.id.card_view);
        detailsLayout = findViewById(R.id.card_view1);
        nameView = findViewById(R.id.food_name);
        courtesyView = findViewById(R.id.courtesy);
        TextView durationView =  findViewById(R.id.duration);
        TextView nutritionView =  findViewById(R.id.nutrition);
        TextView likesView =  findViewById(R.id.likes);
        imagePager = findViewById(R.id.view_image_pager_food_receipe);
        introView =  findViewById(R.id.introduction_details);
        ratingBar =  findViewById(R.id.rating_bar);
        ingredientsList = findViewById(R.id.ingredients_recyler);
        instructionsList = findViewById(R.id.instructions_recyler_view);


        database = Database.getDatabase(saved.this).getDao();
        SharedPreferences prefs = getApplicationContext()
                .getSharedPreferences("DatabaseInfo", MODE_PRIVATE );
        // The preference has to hold a decimal integer; the empty default would make parseInt
        // throw NumberFormatException.
        positionText = prefs.getString("DataBasePosition",  "");
        position = Integer.parseInt(positionText);


        // Started only after position and all views are set, because both background and result
        // steps read them.
        new LoadRecipeTask().execute();

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Both fonts are loaded from the app's assets folder, so the file names must match the
        // assets exactly.
        Typeface globalTypefaceTitle = Typeface.createFromAsset(getAssets(), "FredokaOne_Regular.ttf");
        Typeface globalTypefaceTexts = Typeface.createFromAsset(getAssets(), "RobotoCondensedRegular.ttf");
        nameView.setTypeface(globalTypefaceTitle);
        courtesyView.setTypeface(globalTypefaceTexts);

    }

    /**
     * Builds the pager from every entry of the directory at recipe.imageUrl, in the order
     * listFiles returns them; a null path gives an empty pager.
     */
    public final void  loadImages(String name, ArrayList<String> image_urls) {

        ArrayList<File> files = new ArrayList<>();
        files.clear();
        String path = recipe.imageUrl;
        File directory = null;
        if (path != null) {
            directory = new File(path);
            File[] contents = directory.listFiles();
            Log.d("Files", path);
            // A missing or unreadable directory gives null contents: no files then.
            if (contents != null)
            files.addAll(Arrays.asList(contents));
        }

        SlideImagePagerAdapter slideImagePagerAdapter =
                new SlideImagePagerAdapter(this, files);

        imagePager.setAdapter(slideImagePagerAdapter);
    }

    /**
     * Static entry point that forwards to the instance method of the given activity.
     */
    public static void loadImagesFor(saved activity, String name, ArrayList imagePaths) {
        activity.loadImages(name, imagePaths);
    }

    /**
     * Loads the recipe on a background thread and fills the screen on the main thread once it is
     * loaded.
     */
    public class LoadRecipeTask extends AsyncTask<Void, Void, Void>{
        @Override
        public Void doInBackground(Void... voids) {

           // The cast requires getDao to return an OfflineDataDaoImpl; any other implementation
           // throws ClassCastException.
           OfflineDataDaoImpl  offlineDataDaoImpl = (OfflineDataDaoImpl) database;
            List<OfflineRecipe> recipes = offlineDataDaoImpl.getAllRecipes();
            // Keeps the recipe whose index equals position, e.g. position 2 of five recipes picks
            // the third; if position is out of range, recipe keeps its previous value, null on the
            // first load.
            for(int i = 0; i < recipes.size(); i++) {
                if (position == i) {
                    recipe = recipes.get(i);
                }
            }

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());

            instructionsList.setHasFixedSize(true);
            instructionsList.setLayoutManager(linearLayoutManager);

            ingredientsList.setHasFixedSize(true);
            ingredientsList.setLayoutManager(layoutManager);

            // The details layout is hidden and the recipe card shown only once data is available.
            detailsLayout.setVisibility(View.GONE);
            cardView.setVisibility(View.VISIBLE);
            nameView.setText(recipe.foodName);
            introView.setText(recipe.foodIntro);
            courtesyView.setText(recipe.authorName);
            // The rating is stored as text and must parse as a float, or this throws
            // NumberFormatException.
            ratingBar.setRating(Float.parseFloat(recipe.rating));

            // One adapter class serves both lists, each with its own string list.
            IngredientsAdapter ingredientsAdapter = new IngredientsAdapter(recipe.ingredientList);
            IngredientsAdapter instructionsAdapter = new IngredientsAdapter(recipe.instructionList);

            ingredientsList.setAdapter(ingredientsAdapter);
            instructionsList.setAdapter(instructionsAdapter);
            // With nested scrolling off, both lists leave scrolling to the enclosing layout rather
            // than scrolling on their own.
            instructionsList.setNestedScrollingEnabled(false);
            ingredientsList.setNestedScrollingEnabled(false);
            loadImages(recipe.foodName, recipe.imagePaths);
            progressBar.setVisibility(View.GONE);

        }
    }

    /**
     * Reads the platform's "status_bar_height" dimension in pixels; getIdentifier returns 0 when
     * the resource is absent, and the method then returns 0.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {

        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Up opens the saved recipes list anew and finishes this screen instead of relying
                // on the back stack.
                Intent intent = new Intent(saved.this,saved_item.class);
                startActivity(intent);
                finish();
                break;

        }
        return super.onOptionsItemSelected(item);
    }

}
