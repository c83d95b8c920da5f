/*
 * Shows one recipe whose id is read from the "Search_Result" key of the "myPrefs" shared
 * preferences, pulling its details, ingredients, instructions, image list, comments and likes from
 * under "Food Data"/recipeId in the Firebase Realtime Database. Listener classes receive the
 * activity and call back into its public fields and the static helpers near the end, which forward
 * to instance methods. Ingredient and instruction text is copied into lists as rows bind, and
 * image bitmaps are fetched through Glide. SaveRecipeTask writes those bitmaps to app-private
 * files and stores an OfflineRecipe through the Room DAO. Timers, adapters and the click player
 * started along the way are released in onDestroy.
 */
package org.pelrotix.cookit;

import com.google.android.gms.ads.MobileAds;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.andremion.counterfab.CounterFab;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

import app.handlers.OfflineDataDao;
import app.handlers.ReceipeInitListener;
import app.handlers.ReceipeValueListener;
import app.handlers.ReceipeAutoScroller;
import app.handlers.ReceipeLikeIconListener;
import app.handlers.ServingsUpdater;
import app.handlers.OfflineRecipe;
import app.handlers.adapter.CommentViewHolder;
import app.handlers.adapter.InstructionViewHolder;
import app.handlers.adapter.RecipeImageSliderAdapter;
import app.food.model.CookingStep;
import app.food.model.Ingredient;
import app.food.model.ChatMessage;
import app.handlers.ReceiptItemsListener;
import app.handlers.CommentSentListener;
import app.handlers.LikeToggleListener;
import app.handlers.DismissDialogListener;
import app.handlers.StartTaskDismissListener;
import app.handlers.RecipeDataListener;
import app.handlers.CarouselAdvanceTask;
import app.handlers.PostingTimerTask;
import app.handlers.LikesDataListener;
import app.handlers.ShareRecipeCompleteListener;
import app.handlers.CommentsPopupClickListener;
import app.handlers.RecipeImageTarget;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;

public class show_case_receipe extends AppCompatActivity {

    /**
     * Set near the end of onCreate and read back through getOfflineDataDao by
     * SaveRecipeTask.doInBackground, so it must be assigned before any save starts.
     */
    public OfflineDataDao offlineDataDao;
    /**
     * Read once in onCreate, defaulting to "" when the key is absent; every database path in this
     * class is built under "Food Data" and this id.
     */
    public String recipeId;

    /**
     * Created fresh in onCreate just before the comments value listener is attached.
     */
    public List<ChatMessage> comments;
    /**
     * Filled by RecipeImageTarget from loadImages. SaveRecipeTask writes each entry to disk.
     */
    public ArrayList<Bitmap>bitmaps = new ArrayList<>();
    /**
     * Text of each bound instruction row, kept at the row's adapter position; SaveRecipeTask hands
     * this same list object to the saved recipe.
     */
    public ArrayList<String> instructions;
    /**
     * Ingredient counterpart of instructions, filled by the ingredient adapter's onBindViewHolder.
     */
    public ArrayList<String> ingredients;
    /**
     * Numeric suffix for saved image file names; saveBitmap advances it only after a successful
     * write.
     */
    public int imageCounter = 0;
    /**
     * Null until saveBitmap has run at least once.
     * A failed write leaves it as it was.
     */
    public String savedImageDir = null;

    /**
     * Made visible, and detailsLayout hidden, each time the instruction adapter reports a data
     * change.
     */
    public RelativeLayout cardView;
    /**
     * Opens the comments popup through CommentsPopupClickListener.
     */
    public CounterFab floatingButton;

    /**
     * Stays null until setupImageSlider runs, which looks it up and gives it a fresh adapter each
     * time.
     */
    public ViewPager imagePager;

    public RecyclerView ingredientsRecycler, instructionsRecycler;

    /**
     * SaveRecipeTask and the share action read their current text, so they hold whatever the
     * detail listener last displayed.
     */
    public TextView duration, courtesy, foodName, nutrition, likes, introduction;
    public RatingBar ratingBar;
    public ProgressBar progressBar;

    /**
     * Cleared in onCreate before the image-list listener attaches; its first entry becomes the
     * share preview image.
     */
    public List<String> imageUrls;

    public AdView adView;

    public LinearLayout detailsLayout;

    /**
     * Static, so one value is shared by every instance of this screen.
     */
    public static int currentSlide;

    public Toolbar toolbar;

    /**
     * The slider's timer; cancelled with the screen so that it stops advancing the shared currentSlide.
     */
    public Timer sliderTimer;

    /**
     * The ingredient and instruction adapters; they stop listening when the screen is destroyed.
     */
    public List<FirebaseRecyclerAdapter<?, ?>> listeningAdapters = new ArrayList<>();

    /**
     * The adapter of the comments popup opened last; it stops when another popup opens or the
     * screen is destroyed.
     */
    public FirebaseRecyclerAdapter<?, ?> commentsAdapter;

    /**
     * The click sound's player, released when the screen is destroyed.
     */
    public MediaPlayer clickPlayer;



    /**
     * Starts one asynchronous Glide bitmap load per URL, each delivered to its own
     * RecipeImageTarget; Glide.with(this) ties the requests to this activity's lifecycle. An empty
     * list starts no loads.
     */
    public final void loadImages(List<String>urls){

        for (int i = 0; i< urls.size(); i++){
            Glide.with(this)
                    .asBitmap()
                    .load(urls.get(i))
                    .into(new RecipeImageTarget(this));
        }


    }



    /**
     * Stops everything this screen started elsewhere, before the framework tears the activity
     * down.
     */
    @Override
    protected void onDestroy() {
        if (sliderTimer != null) {
            sliderTimer.cancel();
        }
        for (FirebaseRecyclerAdapter<?, ?> adapter : listeningAdapters) {
            adapter.stopListening();
        }
        if (commentsAdapter != null) {
            commentsAdapter.stopListening();
        }
        if (clickPlayer != null) {
            clickPlayer.release();
        }
        super.onDestroy();
    }

    /**
     * Returns to the Menu activity; FLAG_ACTIVITY_CLEAR_TOP clears any activities above an
     * existing Menu instance in the task, and this screen then finishes.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent(this.getApplicationContext(), Menu.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(intent);
        finish();
        super.onBackPressed();
    }

    /**
     * Order matters: the layout must be set before any findViewById, and recipeId must be read
     * before any database path is built from it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // With a translucent status bar the content draws beneath it, which is why the toolbar is
        // pushed down by the status bar height a few lines below.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        setContentView(R.layout.activity_show_case_receipe);

        instructions = new ArrayList<>();
        ingredients = new ArrayList<>();

        toolbar = (Toolbar) findViewById(R.id.toolbar_recipe);
        toolbar.setTitle("");
        bitmaps.clear();

        // The cast requires the toolbar's parent to be a RelativeLayout; any other parent throws
        // ClassCastException.
        RelativeLayout.LayoutParams relativeLayout = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();

        relativeLayout.setMargins(0, getStatusBarHeight(), 0, 0);

        setSupportActionBar(toolbar);

        // Non-null here because setSupportActionBar has just installed the toolbar; enables the up
        // arrow handled as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        mAuth.getCurrentUser();

        cardView = findViewById(R.id.card_view);

        detailsLayout = findViewById(R.id.card_view1);

        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("myPrefs", MODE_PRIVATE);
        recipeId = sharedPreferences.getString("Search_Result", "");

        // MediaPlayer.create returns null when it cannot prepare the sound, which is why onDestroy
        // null-checks clickPlayer.
        MediaPlayer mediaPlayer = MediaPlayer.create(this, R.raw.click_sound);
        clickPlayer = mediaPlayer;
        floatingButton = findViewById(R.id.floating);

        foodName = findViewById(R.id.food_name);
        courtesy = findViewById(R.id.courtesy);
        duration = findViewById(R.id.duration);
        nutrition = findViewById(R.id.nutrition);
        likes = findViewById(R.id.likes);
        introduction = findViewById(R.id.introduction_details);
        ratingBar = findViewById(R.id.rating_bar);

        ingredientsRecycler = findViewById(R.id.ingredients_recyler);
        instructionsRecycler = findViewById(R.id.instructions_recyler_view);
        progressBar = findViewById(R.id.progressbar);

        // Both fonts come from the app's assets; createFromAsset throws if either file is missing.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "FredokaOne_Regular.ttf");
        Typeface typeface2 = Typeface.createFromAsset(getAssets(), "RobotoCondensedRegular.ttf");

        foodName.setTypeface(typeface);
        courtesy.setTypeface(typeface2);

        imageUrls = new ArrayList<String>();

        // Stays visible until the instruction adapter's first onDataChanged hides it.
        progressBar.setVisibility(View.VISIBLE);

        floatingButton.setOnClickListener(new CommentsPopupClickListener(this));

        //Food details data fetching
        FirebaseDatabase.getInstance()
                .getReference().child("Food Data").child(recipeId)
                .addValueEventListener(new ReceipeValueListener(this));

        //Food Ingredients fetching
        Query databaseReference = FirebaseDatabase.getInstance().getReference().child("Food Data")
                .child(recipeId)
                .child("foodIngredient").
                        orderByChild("steps");

        // Ingredients are ordered by their "steps" child, so positions, and the numbers shown for
        // them, follow that value.
        FirebaseRecyclerOptions<Ingredient> firebaseRecyclerOptionsIngridents = new FirebaseRecyclerOptions.Builder<Ingredient>()
                .setQuery(databaseReference, Ingredient.class).build();

        FirebaseRecyclerAdapter<Ingredient, InstructionViewHolder> firebaseRecyclerAdapterIngridents = new FirebaseRecyclerAdapter<Ingredient, InstructionViewHolder>(firebaseRecyclerOptionsIngridents) {
            @Override
            public void onBindViewHolder(@NonNull InstructionViewHolder holder, int position, @NonNull Ingredient model) {

                holder.instructions.setText(model.getIngrident());
                // Rows are numbered from one: position 0 shows "1", position 4 shows "5".
                holder.numb.setText(String.valueOf(position + 1));

                // Kept at the row's position, so a rebind of a row scrolled back into view replaces it.
                // SaveRecipeTask stores this list as it is.
                if (position < ingredients.size()) {
                    ingredients.set(position, model.getIngrident());
                } else {
                ingredients.add(model.getIngrident());
                }

            }

            @NonNull
            @Override
            public InstructionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(R.layout.ingridents_layouts, parent, false);

                return new InstructionViewHolder(view);

            }
        };

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        ingredientsRecycler.setLayoutManager(linearLayoutManager);
        ingredientsRecycler.setAdapter(firebaseRecyclerAdapterIngridents);
        // Lets the recycler scroll together with its scrolling parent instead of scrolling on its
        // own.
        ingredientsRecycler.setNestedScrollingEnabled(false);

        // Registering the adapter in listeningAdapters is what lets onDestroy stop this query.
        firebaseRecyclerAdapterIngridents.startListening();
        listeningAdapters.add(firebaseRecyclerAdapterIngridents);

        //Instruction Fetching
        Query instructionDb = FirebaseDatabase.getInstance().getReference().child("Food Data")
                .child(recipeId)
                .child("foodInstrucutions").orderByChild("steps");

        // Instruction rows come from the "foodInstrucutions" child, spelled as stored in the
        // database, and are also ordered by "steps".
        FirebaseRecyclerOptions<CookingStep> firebaseRecyclerOptionInstruction = new FirebaseRecyclerOptions.Builder<CookingStep>()
                .setQuery(instructionDb, CookingStep.class).build();

        FirebaseRecyclerAdapter<CookingStep, InstructionViewHolder> firebaseRecyclerAdapterInstruction = new FirebaseRecyclerAdapter<CookingStep, InstructionViewHolder>(firebaseRecyclerOptionInstruction) {
            @Override
            public void onBindViewHolder(@NonNull InstructionViewHolder holder, int position, @NonNull CookingStep model) {

                holder.instructions.setText(model.getInstructions());
                holder.numb.setText(String.valueOf(position + 1));

                Log.d("List of Data", model.getInstructions());
                // Same rule as ingredients: kept at the row's position, rebinds replace.
                if (position < instructions.size()) {
                    instructions.set(position, model.getInstructions());
                } else {
                instructions.add(model.getInstructions());
                }


            }

            @NonNull
            @Override
            public InstructionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(R.layout.ingridents_layouts, parent, false);

                return new InstructionViewHolder(view);

            }

            // FirebaseUI calls this after each batch of query changes, so the spinner is replaced
            // by the recipe card once instructions load, and later updates reapply the same
            // visibility.
            @Override
            public void onDataChanged() {

                detailsLayout.setVisibility(View.GONE);
                cardView.setVisibility(View.VISIBLE);

                if(progressBar.isShown()){
                    progressBar.setVisibility(View.GONE);
                }

                super.onDataChanged();
            }
        };

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        instructionsRecycler.setLayoutManager(linearLayoutManager1);
        instructionsRecycler.setAdapter(firebaseRecyclerAdapterInstruction);
        instructionsRecycler.setNestedScrollingEnabled(false);

        firebaseRecyclerAdapterInstruction.startListening();
        listeningAdapters.add(firebaseRecyclerAdapterInstruction);


        //Fetching list of images for slider
        imageUrls.clear();

        // As a value listener, RecipeDataListener fires on every change to the image list, not
        // just once.
        FirebaseDatabase.getInstance().getReference().child("Food Data")
                .child(recipeId)
                .child("Image List")
                .addValueEventListener(new RecipeDataListener(this));




        //Comments Fetching
        comments = new ArrayList<>();

        // ReceiptItemsListener receives the whole comments node and every later change to it.
        FirebaseDatabase.getInstance().getReference().child("Food Data").child(recipeId).child("comments").addValueEventListener(new ReceiptItemsListener(this));

        //Room Database
        offlineDataDao = Database.getDatabase(this).getDao();


        instructions.clear();
        ingredients.clear();

        // The ad request below is built and loaded right away rather than inside the
        // initialization callback.
        MobileAds.initialize(this, new ReceipeInitListener(this));



        adView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);



    }

    /**
     * Requires a signed-in user: getCurrentUser returns null otherwise and getUid would throw.
     * ReceipeLikeIconListener gets the menu so it can set the like icon after the one-time read of
     * this user's entry under "likes".
     */
    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {

        getMenuInflater().inflate(R.menu.recipe_toolbar, menu);

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

        FirebaseDatabase.getInstance().getReference().child("Food Data")
                .child(recipeId)
                .child("likes").child(user.getUid()).addListenerForSingleValueEvent(new ReceipeLikeIconListener(this, menu));



        // Returning true makes the inflated menu show.
        return true;
    }

    /**
     * Every branch returns true, including unknown ids, so the framework treats each selection as
     * handled.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        switch (item.getItemId()){
            case R.id.save:

                LayoutInflater inflater = LayoutInflater.from(this);
                // Inflated with a null parent because the dialog supplies its own container once
                // setView runs.
                final View view = inflater.inflate(R.layout.mydialog, null, false);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setView(view);

                final TextView title = (TextView) view.findViewById(R.id.title);
                final TextView message = (TextView) view.findViewById(R.id.message);
                final Button cancel = view.findViewById(R.id.cancel_btn);
                final Button confirm = view.findViewById(R.id.confirm_btn);

                title.setText("Save");
                title.setTypeface(Typeface.createFromAsset(getAssets(), "FredokaOne_Regular.ttf"));
                message.setText(foodName.getText().toString() + " Recipe");

                final Dialog dialog = builder.create();
                // ColorDrawable(0) is fully transparent, so only the custom layout's own
                // background shows, and the window is widened to full width.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Cancel only dismisses; confirm passes the dialog to StartTaskDismissListener,
                // which also receives this activity.
                cancel.setOnClickListener(new DismissDialogListener(this, dialog));




                confirm.setOnClickListener(new StartTaskDismissListener(this, dialog));



                dialog.show();


                break;
            case R.id.share:

                // The short link is built asynchronously, so the user is told to wait before
                // ShareRecipeCompleteListener gets the result.
                Toast.makeText(this, "Building share link.. Please wait.", Toast.LENGTH_SHORT).show();


                // The deep link carries recipeId as its value parameter.
                String mylink = "https://recipes.example/?category=foodRecipe&value="+recipeId;

                DynamicLink.Builder dynamicLinks = FirebaseDynamicLinks.getInstance().createDynamicLink();
                dynamicLinks.setLink(Uri.parse(mylink));
                dynamicLinks.setDomainUriPrefix("https://link.recipes.example");

                dynamicLinks.setAndroidParameters(new DynamicLink.AndroidParameters.Builder().build());


                // Preview title and description come from what the screen currently shows; with no
                // image URLs loaded yet, the image URL is null.
                DynamicLink.SocialMetaTagParameters socialMetaTagParameters = new DynamicLink.SocialMetaTagParameters.Builder()
                        .setTitle(foodName.getText().toString())
                        .setDescription(introduction.getText().toString())
                        .setImageUrl(imageUrls.isEmpty() ? null : Uri.parse(imageUrls.get(0).toString()))
                        .build();

                dynamicLinks.setSocialMetaTagParameters(socialMetaTagParameters);

                dynamicLinks.buildShortDynamicLink().addOnCompleteListener(new ShareRecipeCompleteListener(this));


                break;
            case R.id.liked_action_bar:

                // LikesDataListener receives numberOfLikes now and keeps receiving its later
                // changes after this tap.
                FirebaseDatabase.getInstance().getReference().child("Food Data").child(recipeId).child("numberOfLikes").addValueEventListener(new LikesDataListener(this));

                FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

                DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference();

                // A one-time read of this user's entry under "likes"; LikeToggleListener gets the
                // menu item, root reference and user to act on the result.
                databaseReference.child("Food Data").child(recipeId).child("likes").child(user.getUid()).addListenerForSingleValueEvent(new LikeToggleListener(this, item, databaseReference, user));




                break;

            // The toolbar's up arrow behaves exactly like the back button.
            case android.R.id. home:
                onBackPressed();
                break;


            default:
                return true;
        }
        return true;
    }



    /**
     * Builds a fresh adapter over this recipe's comments each time a popup is set up; stackFromEnd
     * makes the list start at its bottom, and ReceipeAutoScroller observes the adapter's data
     * changes.
     */
    public final void setupCommentsList(RecyclerView commentsList){

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setStackFromEnd(true);

        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child("Food Data").child(recipeId).child("comments");

        FirebaseRecyclerOptions<ChatMessage> options = new FirebaseRecyclerOptions.Builder<ChatMessage>()
                .setQuery(databaseReference, ChatMessage.class).build();

        FirebaseRecyclerAdapter<ChatMessage, CommentViewHolder> firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<ChatMessage, CommentViewHolder>(options) {
            @Override
            public void onBindViewHolder(@NonNull CommentViewHolder holder, int position, @NonNull ChatMessage model) {

                // Uses the static loadImage, which loads through the application context rather
                // than the activity.
                loadImage(show_case_receipe.this, holder.imageView, model.getImageurl());

                holder.userdisplay_name.setText(model.getMessageuser());
                holder.usermessage.setText(model.getMessagetext());
                // Resolves to the instance setDate(Long, TextView) of the enclosing activity.
                setDate(model.getTimeStamp(), holder.comment_time);
            }

            @NonNull
            @Override
            public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(R.layout.comments_layout, parent, false);

                return new CommentViewHolder(view);

            }
        };


        commentsList.setHasFixedSize(true);
        commentsList.setLayoutManager(layoutManager);

        firebaseRecyclerAdapter.registerAdapterDataObserver(new ReceipeAutoScroller(this,
                commentsList, firebaseRecyclerAdapter));

        // The observer is registered before the adapter is attached and before listening starts,
        // so it sees the first batch.
        commentsList.setAdapter(firebaseRecyclerAdapter);

        if (commentsAdapter != null) {
            commentsAdapter.stopListening();
        }
        commentsAdapter = firebaseRecyclerAdapter;
        // The previous popup's adapter is stopped first, so only the latest popup keeps a live
        // query.
        firebaseRecyclerAdapter.startListening();

    }

    /**
     * Uses the application context, so the load is not tied to the activity's lifecycle; the
     * profile icon shows until the image arrives, and DiskCacheStrategy.ALL caches both the
     * original and transformed data.
     */
    public static void loadImage(show_case_receipe activity, ImageView imageView, String url){

        Glide
                .with(activity.getApplicationContext())
                .asDrawable()
                .load(url)
                .placeholder(R.drawable.profile_icn)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);

    }



    /**
     * Can run again on every image-list change, each time replacing the pager's adapter and the
     * carousel timer. The Handler is created on the calling thread, which must have a Looper, and
     * is handed with the advance task to PostingTimerTask.
     */
    public static void setupImageSlider(show_case_receipe activity, List<String>imageUrls){

        activity.imagePager = (ViewPager)activity.findViewById(R.id.view_image_pager_food_receipe);

        RecipeImageSliderAdapter adapter = new RecipeImageSliderAdapter(activity, imageUrls);

        activity.imagePager.setAdapter(adapter);
        final Handler handler = new Handler();

        CarouselAdvanceTask carouselAdvanceTask = new CarouselAdvanceTask(activity, imageUrls);



        // A reload replaces the slider, and its timer with it.
        if (activity.sliderTimer != null) {
            activity.sliderTimer.cancel();
        }
        Timer timer = new Timer();
        // First run after 5000 ms, then every 15000 ms: runs at 5 s, 20 s, 35 s and so on after
        // scheduling.
        timer.schedule(new PostingTimerTask(activity, handler, carouselAdvanceTask), 5000, 15000);
        activity.sliderTimer = timer;

    }

    /**
     * Static forms take the activity explicitly and forward to its instance members.
     */
    public static OfflineDataDao getOfflineDataDao(show_case_receipe activity){
        return activity.offlineDataDao;
    }

    public static ArrayList<String> saveBitmap(show_case_receipe activity, Bitmap bitmap, String filename){

       return activity.saveBitmap(bitmap, filename);

    }

    public static void setLikesText(show_case_receipe activity, TextView likes, String stringLikes){

        activity.setLikesText(likes, stringLikes);

    }

    public static void setupCommentsList(show_case_receipe activity, RecyclerView commentsList){

        activity.setupCommentsList(commentsList);

    }

    /**
     * Does exactly what setupCommentsList(activity, list) does.
     */
    public static void loadComments(show_case_receipe activity, RecyclerView commentsList){

        activity.setupCommentsList(commentsList);

    }

    public static void setDate(show_case_receipe activity, Long timeStamp, TextView textView){

        activity.setDate(timeStamp, textView);

    }

    public static void addComment(show_case_receipe activity , String message, Long time){

        activity.addComment(message, time);

    }

    /**
     * Does exactly what addComment(activity, message, time) does.
     */
    public static void sendComment(show_case_receipe activity , String message, Long time){

        activity.addComment(message, time);

    }

    public static void loadImages(show_case_receipe activity, List<String>urls){

        activity.loadImages(urls);

    }

    /**
     * Inner, non-static class, so it reads the activity's fields directly. Bitmap files are
     * written and view text is collected in onPreExecute on the main thread, and only the DAO
     * insert runs on the background thread.
     */
    public class SaveRecipeTask extends AsyncTask<Void, Void, Void>{

        public OfflineRecipe recipe = new OfflineRecipe();

        @Override
        public void onPreExecute() {

            Toast.makeText(show_case_receipe.this, "Saving Receipe, Please stay wait...", Toast.LENGTH_SHORT).show();

            recipe.imagePaths = new ArrayList<>();
            for (int i = 0; i<bitmaps.size(); i++){
                // Each successful write adds one file name, and failures add none. With the
                // counter at 0, three bitmaps named "Pasta" where the second fails give "Pasta0"
                // and "Pasta1", because a failure does not advance the counter.
                recipe.imagePaths.addAll(saveBitmap(bitmaps.get(i), foodName.getText().toString()));
            }

            recipe.authorName = courtesy.getText().toString();
            recipe.foodDuration = duration.getText().toString();
            recipe.foodIntro = introduction.getText().toString();
            recipe.foodName = foodName.getText().toString();
            recipe.rating = String.valueOf(ratingBar.getRating());
            recipe.saveDate = System.currentTimeMillis();
            // These are the activity's own lists, not copies, so the recipe shares whatever they
            // hold when the insert runs.
            recipe.instructionList = instructions;
            recipe.ingredientList = ingredients;

            // savedImageDir survives across saves, so an image directory from an earlier
            // successful save is used even if every write in this run failed.
            if(savedImageDir != null){
                recipe.imageUrl = savedImageDir;
            }

            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voids) {

            // Room rejects queries on the main thread by default, which is why the insert sits
            // here.
            getOfflineDataDao(show_case_receipe.this).SaveRecipe(recipe);

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {

            Toast.makeText(show_case_receipe.this, "Saved Successfully", Toast.LENGTH_SHORT).show();

            progressBar.setVisibility(View.GONE);

            super.onPostExecute(aVoid);
        }

        /**
         * Runs instead of onPostExecute when the task is cancelled.
         */
        @Override
        public void onCancelled() {

            progressBar.setVisibility(View.GONE);
            Toast.makeText(show_case_receipe.this, "Process Cancelled, Try Again..", Toast.LENGTH_SHORT).show();

            super.onCancelled();
        }
    }

    /**
     * Writes the bitmap as a PNG into an app-private directory named after filename. Android
     * prefixes getDir names with "app_", so "Pasta" with imageCounter 2 gives file "Pasta2" in dir
     * "app_Pasta". A failed write returns an empty list and leaves the counter and savedImageDir as they were.
     */
    public final ArrayList<String> saveBitmap(Bitmap bitmap, String filename){

        ArrayList<String> stringArrayList = new ArrayList<>();

        String imageName = filename + imageCounter;

        ContextWrapper wrapper = new ContextWrapper(getApplicationContext());
        // getDir creates the directory when it does not exist yet, so repeat saves under one name
        // share it.
        File dir = wrapper.getDir(filename, MODE_PRIVATE);
        File file = new File(dir, imageName);

        FileOutputStream fileOutputStream = null;

        try {

            fileOutputStream = new FileOutputStream(file);
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)) {
                // Removes the partial file when compression reports failure.
                file.delete();
                return stringArrayList;
            }

        }

        catch (Exception e){
            e.printStackTrace();
            return stringArrayList;
        }

        finally {
            // The finally block also runs on both early returns, so the stream is closed on every
            // path.
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            }

            catch (IOException e) {
                e.printStackTrace();
            }
        }

        stringArrayList.add(imageName);
        // Advances after every written image and is never reset, so later saves under the same filename get
        // fresh suffixes instead of overwriting.
        imageCounter++;

        // Recorded only after a successful write, for SaveRecipeTask to store as the recipe's
        // imageUrl.
        savedImageDir = dir.getPath();


        return stringArrayList;

    }

    /**
     * Null or negative counts show "0 Likes": "12" gives "12 Likes", "-3" gives "0 Likes". A
     * non-numeric string throws NumberFormatException from parseInt.
     */
    public final void setLikesText(TextView likesTextView, String stringLikes){

        String displayText = null;

        if(stringLikes != null){

            int number = Integer.parseInt(stringLikes);

            if(number>=0){

                displayText = String.format("%s Likes", String.valueOf(number));

            }
            else{

                displayText = String.format("%s Likes", "0");

            }
        }
        else{

            displayText = String.format("%s Likes", "0");

        }
        likesTextView.setText(displayText);

    }

    /**
     * Takes milliseconds since the epoch and shows only the date in the default locale's FULL
     * style, dropping the time of day; a null timeStamp throws when unboxed.
     */
    public final void setDate(Long timeStamp, TextView textView){

        Calendar calendar = Calendar.getInstance();

        calendar.setTimeInMillis(timeStamp);

        String date = DateFormat.getDateInstance(DateFormat.FULL).format(calendar.getTime());

        textView.setText(DateFormat.getDateInstance(DateFormat.FULL).format(calendar.getTime()));

    }

    /**
     * Requires a signed-in user. The photo URL is set only when present, and the phone number
     * stands in when there is no display name.
     */
    public final void addComment(String messageText, Long timeStamp){

        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();

        ChatMessage chatMessage = new ChatMessage();

        if(firebaseUser.getPhotoUrl() != null){
            chatMessage.setImageurl(firebaseUser.getPhotoUrl().toString());
        }

        if (firebaseUser.getDisplayName()  != null){

            chatMessage.setMessageuser(firebaseUser.getDisplayName());
        }
        else{
            chatMessage.setMessageuser(firebaseUser.getPhoneNumber());
        }

        chatMessage.setMessagetext(messageText);
        chatMessage.setUserid(firebaseUser.getUid());
        chatMessage.setTimeStamp(timeStamp);

        // push() adds a new child with a unique, time-ordered key, so comments list in posting
        // order; CommentSentListener gets the write's outcome.
        FirebaseDatabase.getInstance().getReference().child("Food Data").child(recipeId).child("comments").push().setValue(chatMessage)
                .addOnCompleteListener(new CommentSentListener(this));

    }

    public void updateLikes(String value){

        // Firebase may run the transaction handler more than once when the count changes
        // concurrently, so ServingsUpdater computes from the value it is given.
        FirebaseDatabase.getInstance().getReference().child("Food Data").child(recipeId).child("numberOfLikes").runTransaction(new ServingsUpdater(this, value));

    }

    /**
     * Looks the platform's status_bar_height dimension up by name; getIdentifier returns 0 when it
     * is absent, leaving the result at 0 pixels.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
