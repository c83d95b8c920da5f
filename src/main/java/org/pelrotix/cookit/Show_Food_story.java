/*
 * Shows one food story read from the Firebase Realtime Database under FoodStory/<foodKey>: its
 * details, an auto-scrolling image pager, a comments popup, a like toggle and a share link.
 * onCreate derives foodKey from the FoodStory preferences and attaches persistent listeners to the
 * record, its image list and its comments. Those handler classes call back through the static
 * methods here, such as startImageSlideshow, setLikesText and setupComments. Every database path
 * is built from foodKey, so onCreate must set it first. The slideshow timer, the comments adapter
 * and the click player are kept in fields so that onDestroy can stop or release them.
 */
package org.pelrotix.cookit;

import com.google.android.gms.ads.MobileAds;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import app.food.model.ChatMessage;
import app.handlers.CommentPopupClickListener;
import app.handlers.SuccessToastListener;
import app.handlers.ShareLinkListener;
import app.handlers.AutoScrollTask;
import app.handlers.HandlerTimerTask;
import app.handlers.StoryAdsListener;
import app.handlers.StoryAutoScroller;
import app.handlers.FoodListListener;
import app.handlers.StoryLikeIconListener;
import app.handlers.StoryLikeListener;
import app.handlers.CountAdjuster;
import app.handlers.StoryLikesResetter;
import app.handlers.StoryNamesListener;
import app.handlers.StoryValueListener;
import app.handlers.adapter.CommentViewHolder;
import app.handlers.adapter.RecipeImageSliderAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdRequest;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

import com.andremion.counterfab.CounterFab;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.android.gms.ads.AdView;
import com.google.firebase.auth.FirebaseAuth;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;

public class Show_Food_story extends AppCompatActivity {

    public DatabaseReference database;
    public ViewPager imagePager;
    public Toolbar toolbar;
    public RelativeLayout cardView;
    public int foodId;
    public String foodKey;
    public CounterFab fab;
    public List<ChatMessage> comments;
    public static int foodStoryIndex;
    /**
     * Image URLs for the story; the share action uses the first entry for the link preview.
     */
    public List<String> urlArr;
    public TextView food_title, description, view_duration, likes_Show, introduction;
    public FirebaseUser user;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RelativeLayout cardView1;
    public RatingBar ratingBar;
    public AdView mAdView;

    /**
     * The slideshow's timer; a reload replaces it, and it is cancelled with the screen.
     */
    public Timer slideshowTimer;

    /**
     * The adapter of the comments popup opened last; it stops when another popup opens or the
     * screen is destroyed.
     */
    public FirebaseRecyclerAdapter<?, ?> commentsAdapter;

    /**
     * The click sound's player, released when the screen is destroyed.
     */
    public MediaPlayer clickPlayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // A translucent status bar lets the layout draw under the status bar, which is why the
        // toolbar is pushed down by the status bar height below.
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_show__food_story);
        toolbar = findViewById(R.id.toolbar_food_story);


        toolbar.setTitle("");
        RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
        // Changes the params object the toolbar already holds, so the margin takes effect at the
        // next layout without a call to setLayoutParams.
        relativeLayoutParams.setMargins(0, getStatusBarHeight(), 0, 0); // substitute parameters for left, top, right, bottom
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar, so this order
        // matters.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        user = FirebaseAuth.getInstance().getCurrentUser();
        cardView = findViewById(R.id.card_view);
        swipeRefreshLayout = findViewById(R.id.refreshing_layout);
        cardView1 = findViewById(R.id.card_view1);

        MobileAds.initialize(this, new StoryAdsListener(this));
        SharedPreferences foodKeyRef = getApplicationContext().getSharedPreferences("FoodStory",
                0);
        // The key comes from the stored id: with the link flag equal to "link" in any case, id 4
        // gives key "4"; without the flag (the default ""), id 4 gives "5". Menu.openFoodStory
        // writes the flag, so ids from there are used unchanged.
        foodId = foodKeyRef.getInt("food", 0);
        String linkKey = foodKeyRef.getString("link", "");
        foodKey = String.valueOf(foodId+1);
        if (linkKey!=null && linkKey.equalsIgnoreCase("link")){
            foodKey = String.valueOf(foodId);
        }
         // Kept in clickPlayer so onDestroy can release it; create returns null when the sound
         // can't be loaded, and the null check in onDestroy allows for that.
         MediaPlayer player = MediaPlayer.create(this, R.raw.click_sound);
        clickPlayer = player;
        ImageView front = findViewById(R.id.image);
        fab = findViewById(R.id.floating);
        food_title = findViewById(R.id.food_name);
        description = findViewById(R.id.courtesy);
        view_duration = findViewById(R.id.duration);
        TextView nutri_facts = findViewById(R.id.nutrition);
        likes_Show = findViewById(R.id.likes);
        introduction = findViewById(R.id.introduction_details);
        ratingBar = findViewById(R.id.rating_bar);
        Context context = this;
        Typeface regular = Typeface.createFromAsset(context.getAssets(), "FredokaOne_Regular.ttf");
        Typeface semi_regular = Typeface.createFromAsset(context.getAssets(), "RobotoCondensedRegular.ttf");
        food_title.setTypeface(regular);
        description.setTypeface(semi_regular);

        database = FirebaseDatabase.getInstance().getReference();
        // Shows the refresh spinner at once, before any data has arrived.
        swipeRefreshLayout.setRefreshing(true);

        swipeRefreshLayout.setColorScheme(R.color.gradient_start_color);
        fab.setOnClickListener(new CommentPopupClickListener(this));
        urlArr = new ArrayList<>();
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // addValueEventListener stays attached: it fires once with the current value and again on
        // every change, so the details update live.
        database.child("FoodStory").child(foodKey).addValueEventListener(new StoryValueListener(this));

        urlArr.clear();
        // The image list under this story goes to StoryNamesListener, again through a persistent
        // listener.
        database.child("FoodStory").child(foodKey).child("Image List").addValueEventListener(new StoryNamesListener(this));

        comments = new ArrayList<>();
        database.child("FoodStory").child(foodKey).child("comments").addValueEventListener(new FoodListListener(this));

    }

    @Override
    protected void onDestroy() {
        // Stops what would otherwise outlive the screen: the Timer's background thread, the
        // comments adapter's live query and the native media player. super.onDestroy runs last.
        if (slideshowTimer != null) {
            slideshowTimer.cancel();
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
     * Each call builds a new pager adapter for the given URLs and replaces the slideshow timer,
     * cancelling the old one so repeated loads don't stack timers. The task first runs after 5 s
     * and then every 15 s, so after a load at time 0 it runs at 5, 20 and 35 s. A Timer runs its
     * tasks on its own thread; the Handler made here is bound to the calling thread's looper and
     * is handed to HandlerTimerTask along with the AutoScrollTask.
     */
    public static void startImageSlideshow(Show_Food_story foodStory, List<String> arr) {
        RecipeImageSliderAdapter sliderAdapter;
        foodStory.imagePager = foodStory.findViewById(R.id.view_image_pager);
        sliderAdapter = new RecipeImageSliderAdapter(foodStory, arr);
        foodStory.imagePager.setAdapter(sliderAdapter);
        final Handler handler = new Handler();
        final AutoScrollTask Update = new AutoScrollTask(foodStory, arr);
        if (foodStory.slideshowTimer != null) {
            foodStory.slideshowTimer.cancel();
        }
        Timer swipeTimer = new Timer();
        swipeTimer.schedule(new HandlerTimerTask(foodStory,handler,Update),5000,15000);
        foodStory.slideshowTimer = swipeTimer;
    }
    /**
     * Binds the popup's list to FoodStory/<foodKey>/comments with a FirebaseRecyclerAdapter, which
     * builds rows from comments_layout and fills them from each ChatMessage. StoryAutoScroller
     * watches the adapter for changes. Before the new adapter starts listening, the previous
     * popup's adapter is stopped, so only one keeps a live query.
     */
    public final void setupComments(RecyclerView comments_recycleview) {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        DatabaseReference query = FirebaseDatabase.getInstance().getReference().child("FoodStory").child(foodKey).child("comments");
        FirebaseRecyclerOptions<ChatMessage> options = new FirebaseRecyclerOptions.Builder<ChatMessage>()
                .setQuery(query,ChatMessage.class)
                .build();
        FirebaseRecyclerAdapter<ChatMessage, CommentViewHolder> firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<ChatMessage, CommentViewHolder>(options) {

            @Override
            public void onBindViewHolder(@NonNull CommentViewHolder commentViewHolder, int i, @NonNull ChatMessage chatMessage) {


                loadImage(Show_Food_story.this,commentViewHolder.imageView,chatMessage.getImageurl());
                commentViewHolder.userdisplay_name.setText(chatMessage.getMessageuser());
                commentViewHolder.usermessage.setText(chatMessage.getMessagetext());
                // The timestamp must be non-null, because setTimestampText unboxes it.
                setTimestampText(chatMessage.getTimeStamp(), commentViewHolder.comment_time);

            }

            @NonNull
            @Override
            public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

                return new CommentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.comments_layout, parent, false));

            }
        };
        firebaseRecyclerAdapter.onDataChanged();
        comments_recycleview.setLayoutManager(linearLayoutManager);
        RecyclerView.AdapterDataObserver adapterDataObserver = new StoryAutoScroller(this, comments_recycleview,firebaseRecyclerAdapter);

        // The observer is registered before startListening, so it also sees the first batch of
        // items.
        firebaseRecyclerAdapter.registerAdapterDataObserver(adapterDataObserver);
        comments_recycleview.setAdapter(firebaseRecyclerAdapter);
        if (commentsAdapter != null) {
            commentsAdapter.stopListening();
        }
        commentsAdapter = firebaseRecyclerAdapter;
        firebaseRecyclerAdapter.startListening();

    }

    public static void setupComments(Show_Food_story foodStory, RecyclerView comments_recycleview) {
        foodStory.setupComments(comments_recycleview);
    }
    /**
     * Loads the URL with Glide, showing profile_icn until the image arrives and caching it on disk
     * under DiskCacheStrategy.ALL. The request uses the application context, so it is not tied to
     * this activity's lifecycle.
     */
    public static void loadImage(Show_Food_story showFoodStory,ImageView imageView,String url) {
        com.bumptech.glide.RequestBuilder<Drawable> requestManager = com.bumptech.glide.Glide.with(showFoodStory.getApplicationContext()).asDrawable();
        requestManager.load(url);
        requestManager.placeholder(R.drawable.profile_icn).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);

    }
    /**
     * Changes numberOfLikes in a database transaction, which reruns CountAdjuster on the fresh
     * value when another client wrote in between, so likes made at the same time are not lost.
     */
    public void updateLikes(String likes_store) {

        FirebaseDatabase.getInstance().getReference().child("FoodStory").child(foodKey)
                .child("numberOfLikes").runTransaction(new CountAdjuster(this, likes_store));

    }

    /**
     * After the usual back handling, Menu is started with CLEAR_TOP, which clears any activities
     * above an existing Menu in the task instead of stacking a new one; then this screen finishes.
     */
    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
        Intent intent = new Intent(this, Menu.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Shows the count, with negative values and null shown as 0: "12" gives "12 Likes", while "-3"
     * and null give "0 Likes". Text that is not a whole number makes parseInt throw
     * NumberFormatException.
     */
    public final void setLikesText(TextView likes_store, String likes) {
        int likes_count = 0;
        if (likes!=null){
            likes_count = Integer.parseInt(likes);
            if (likes_count >= 0) {

                likes_store.setText(String.format("%s Likes", String.valueOf(likes_count)));
            }else {
                likes_store.setText(String.format("%s Likes", String.valueOf(0)));
            }
            
        }else {
            likes_store.setText(String.format("%s Likes", String.valueOf(0)));
        }

    }

    public static void setLikesText(Show_Food_story foodStory, TextView likes_store, String likes) {
        foodStory.setLikesText(likes_store, likes);
    }

    /**
     * After inflating, a single read of likes/<uid> lets StoryLikeIconListener set the like icon;
     * this needs a signed-in user, because getUid is called on user.
     */
    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        getMenuInflater().inflate(R.menu.foodstory_toolbar,menu);
        database.child("FoodStory").child(foodKey).child("likes")
                .child(user.getUid()).addListenerForSingleValueEvent(new StoryLikeIconListener(this,menu));

        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();

        switch (id){
            case android.R.id.home:

                onBackPressed();

                break;
            case R.id.food_liked_action_bar:

                // The like count gets a persistent listener that keeps firing on later changes,
                // while the user's own like entry is read once and passed to StoryLikeListener
                // together with the item.
                FirebaseDatabase.getInstance().getReference().child("FoodStory").child(foodKey).child("numberOfLikes").addValueEventListener(new StoryLikesResetter(this));
                database.child("FoodStory").child(foodKey).child("likes")
                        .child(user.getUid()).addListenerForSingleValueEvent(new StoryLikeListener(this,menuItem));
                break;
            case R.id.food_share:
                Toast.makeText(this, "Building share link.. Please wait.", Toast.LENGTH_SHORT).show();
                // The link carries foodKey in its value parameter, so the link identifies this
                // story.
                String shareUrl = "https://sample-kitchen.example/?category=foodStory&value="+foodKey;
                DynamicLink.Builder dynamicLinks = FirebaseDynamicLinks.getInstance().createDynamicLink();
                Uri uri = Uri.parse(shareUrl);
                dynamicLinks.setLink(uri);
                dynamicLinks.setDomainUriPrefix("https://links.sample-kitchen.example");
                dynamicLinks.setAndroidParameters(new DynamicLink.AndroidParameters.Builder().build());

                // The image is left out until at least one image URL has
                // loaded.
                DynamicLink.SocialMetaTagParameters socialMetaTagParameters = new DynamicLink.SocialMetaTagParameters.Builder()
                        .setTitle(food_title.getText().toString())
                        .setDescription(introduction.getText().toString())
                        .setImageUrl(urlArr.isEmpty() ? null : Uri.parse(urlArr.get(0).toString()))
                        .build();
                dynamicLinks.setSocialMetaTagParameters(socialMetaTagParameters);

                // Building the short link is asynchronous; ShareLinkListener receives the result.
                dynamicLinks.buildShortDynamicLink().addOnCompleteListener(new ShareLinkListener(this));
                break;
        }
        // Every item, unknown ids included, is reported as handled.
        return true;
    }
    /**
     * Builds a ChatMessage from the signed-in user, who must be non-null. The photo URL is added
     * only when set, and the name falls back to the phone number. push stores the message under a
     * newly generated key, so comments don't overwrite each other, and SuccessToastListener runs
     * when the write completes.
     */
    public final void postComment(String s, Long time_Stamp) {

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setMessagetext(s);
        chatMessage.setUserid(user.getUid());
        chatMessage.setTimeStamp(time_Stamp);
        if (user.getPhotoUrl()!=null) {
            chatMessage.setImageurl(user.getPhotoUrl().toString());
        }
        chatMessage.setMessageuser(user.getDisplayName()!=null ? user.getDisplayName() : user.getPhoneNumber());
        database.child("FoodStory").child(foodKey).child("comments")
                .push().setValue(chatMessage).addOnCompleteListener(new SuccessToastListener(this));
    }

    public static void postComment(Show_Food_story foodStory, String s, Long time_Stamp) {
        foodStory.postComment(s, time_Stamp);
    }

    /**
     * Formats the millisecond timestamp as a full date in the device's locale and time zone, with
     * no time of day.
     */
    public final void setTimestampText(Long timeStamp, TextView commentplacer) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        DateFormat format = DateFormat.getDateInstance(DateFormat.FULL);
        String str = format.format(calendar.getTime());
        DateFormat format1 = DateFormat.getDateInstance(DateFormat.FULL);
        commentplacer.setText(format1.format(calendar.getTime()));

    }

/**
 * Looks up the platform's status_bar_height dimension; getIdentifier returns 0 when it is missing,
 * and then the result stays 0.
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
