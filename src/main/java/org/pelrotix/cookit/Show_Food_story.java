package org.pelrotix.cookit;

import a.a.a.a.c_2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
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
import app.recipes.ui.PostCommentListener;
import app.handlers.ShareLinkListener;
import app.recipes.ui.SlideshowRunnable;
import app.recipes.ui.SlideshowTimerTask;
import app.handlers.StoryAdsListener;
import app.handlers.StoryAutoScroller;
import app.recipes.ui.StoryCommentsListener;
import app.handlers.StoryLikeIconListener;
import app.handlers.StoryLikeListener;
import app.recipes.ui.StoryLikesCountListener;
import app.handlers.StoryLikesResetter;
import app.handlers.StoryNamesListener;
import app.handlers.StoryValueListener;
import app.handlers.adapter.CommentViewHolder;
import app.handlers.adapter.RecipeImageSliderAdapter;

import b.b.a.n;

import c.d.a.c.b.r;
import c.f.b.b.a.d_2;
import c.f.c.b.t;
import c.f.c.d.i_2;
import c.f.c.d.l;
import c.f.c.e_2;
import c.f.c.f.b_2;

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

/**
 * Detail screen for one food story. The key comes from the "FoodStory" preferences, and the data
 * is read under FoodStory/<foodKey> together with its "Image List", "comments", "likes" and
 * "numberOfLikes" children.
 */
public class Show_Food_story extends n {

    public i_2 database;
    public ViewPager imagePager;
    public Toolbar toolbar;
    public RelativeLayout cardView;
    public int foodId;
    public String foodKey;
    public CounterFab fab;
    public List<ChatMessage> comments;
    public static int foodStoryIndex;
    public List<String> urlArr;
    public TextView food_title, description, view_duration, likes_Show, introduction;
    public t user;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RelativeLayout cardView1;
    public RatingBar ratingBar;
    public AdView mAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // The translucent status bar lets the layout draw beneath it, which is why the toolbar
        // below is pushed down by the status bar height.
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_show__food_story);
        toolbar = findViewById(R.id.toolbar_food_story);


        toolbar.setTitle("");
        RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
        relativeLayoutParams.setMargins(0, getStatusBarHeight(), 0, 0); // substitute parameters for left, top, right, bottom
        setSupportActionBar(toolbar);
        getSupportActionBar().c(true);
        user = FirebaseAuth.getInstance().a();
        cardView = findViewById(R.id.card_view);
        swipeRefreshLayout = findViewById(R.id.refreshing_layout);
        cardView1 = findViewById(R.id.card_view1);

        c_2.a(this, new StoryAdsListener(this));
        SharedPreferences foodKeyRef = getApplicationContext().getSharedPreferences("FoodStory",
                0);
        foodId = foodKeyRef.getInt("food", 0);
        String linkKey = foodKeyRef.getString("link", "");
        // For example, food=4 with link "link" (case ignored) gives key "4", and food=4 without it
        // gives "5". A missing food defaults to 0. Nothing here clears the marker.
        foodKey = String.valueOf(foodId+1);
        if (linkKey!=null && linkKey.equalsIgnoreCase("link")){
            foodKey = String.valueOf(foodId);
        }
         MediaPlayer player = MediaPlayer.create(this, R.raw.click_sound);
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

        database = l.b().c();
        swipeRefreshLayout.setRefreshing(true);

        swipeRefreshLayout.setColorScheme(R.color.gradient_start_color);
        fab.setOnClickListener(new CommentPopupClickListener(this));
        urlArr = new ArrayList<>();
        mAdView = findViewById(R.id.adView);
        d_2 adRequest = new d_2.a_2().a();
        mAdView.a(adRequest);
        // Each list is in place before the listener on its matching child is attached.
        database.b("FoodStory").b(foodKey).b(new StoryValueListener(this));

        urlArr.clear();
        database.b("FoodStory").b(foodKey).b("Image List").b(new StoryNamesListener(this));

        comments = new ArrayList<>();
        database.b("FoodStory").b(foodKey).b("comments").b(new StoryCommentsListener(this));

    }


    public static void startImageSlideshow(Show_Food_story foodStory, List<String> arr) {
        RecipeImageSliderAdapter sliderAdapter;
        foodStory.imagePager = foodStory.findViewById(R.id.view_image_pager);
        sliderAdapter = new RecipeImageSliderAdapter(foodStory, arr);
        foodStory.imagePager.setAdapter(sliderAdapter);
        // A Handler created with no argument posts to the calling thread's looper, so the timer
        // task can reach back to that thread.
        final Handler handler = new Handler();
        final SlideshowRunnable Update = new SlideshowRunnable(foodStory, arr);
        Timer swipeTimer = new Timer();
        // The first tick comes after 5000 ms, then every 15000 ms.
        swipeTimer.schedule(new SlideshowTimerTask(foodStory,handler,Update),5000,15000);
    }
    /**
     * The observer is registered before setAdapter and startListening, so it also sees the first
     * items loaded.
     */
    public final void setupComments(RecyclerView comments_recycleview) {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        i_2 query = c.c.a.a.a_2.b("FoodStory").b(foodKey).b("comments");
        FirebaseRecyclerOptions<ChatMessage> options = new FirebaseRecyclerOptions.Builder<ChatMessage>()
                .setQuery(query,ChatMessage.class)
                .build();
        FirebaseRecyclerAdapter<ChatMessage, CommentViewHolder> firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<ChatMessage, CommentViewHolder>(options) {

            @Override
            public void onBindViewHolder(@NonNull CommentViewHolder commentViewHolder, int i, @NonNull ChatMessage chatMessage) {


                loadImage(Show_Food_story.this,commentViewHolder.imageView,chatMessage.getImageurl());
                commentViewHolder.userdisplay_name.setText(chatMessage.getMessageuser());
                commentViewHolder.usermessage.setText(chatMessage.getMessagetext());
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

        firebaseRecyclerAdapter.registerAdapterDataObserver(adapterDataObserver);
        comments_recycleview.setAdapter(firebaseRecyclerAdapter);
        firebaseRecyclerAdapter.startListening();

    }
    public static void loadImage(Show_Food_story showFoodStory,ImageView imageView,String url) {
        c.d.a.l requestManager = c.d.a.b_2.c(showFoodStory.getApplicationContext()).c();
        requestManager.a(url);
        ((c.d.a.l)((c.d.a.l)requestManager.a(R.drawable.profile_icn)).a(r.c_4)).a(imageView);

    }
    public void updateLikes(String likes_store) {

        c.c.a.a.a_2.b("FoodStory").b(foodKey)
                .b("numberOfLikes").a(new StoryLikesCountListener(this, likes_store));

    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP brings an existing Menu forward and closes the activities above it,
     * and Menu.onResume then shows home.
     */
    @Override
    public void onBackPressed() {
        mOnBackPressedDispatcher.a();
        Intent intent = new Intent(this, Menu.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * null or a negative value shows "0 Likes", so "12" gives "12 Likes" and "-3" gives "0 Likes".
     * Non-numeric text throws NumberFormatException.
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

    /**
     * The like icon's state comes from likes/<user.q()>, so this needs a signed-in user.
     */
    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        getMenuInflater().inflate(R.menu.foodstory_toolbar,menu);
        database.b("FoodStory").b(foodKey).b("likes")
                .b(user.q()).a(new StoryLikeIconListener(this,menu));

        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();

        switch (id){
            case android.R.id.home:

                onBackPressed();

                break;
            // Liking touches both numberOfLikes and likes/<user.q()>.
            case R.id.food_liked_action_bar:

                c.c.a.a.a_2.b("FoodStory").b(foodKey).b("numberOfLikes").b(new StoryLikesResetter(this));
                database.b("FoodStory").b(foodKey).b("likes")
                        .b(user.q()).a(new StoryLikeListener(this,menuItem));
                break;
            case R.id.food_share:
                Toast.makeText(this, "Building share link.. Please wait.", Toast.LENGTH_SHORT).show();
                // foodKey becomes the link's value parameter, which is read back when the link is
                // opened.
                String shareUrl = "https://sample-kitchen.example/?category=foodStory&value="+foodKey;
                c.f.c.f.a_2 dynamicLinks = c.f.c.f.c_2.b().a();
                Uri uri = Uri.parse(shareUrl);
                dynamicLinks.c_4.putParcelable("link", uri);
                dynamicLinks.a("https://links.sample-kitchen.example");
                // This must pass before the package name is read for "apn".
                if (e_2.c() == null) {
                    throw new IllegalStateException("FirebaseApp not initialized.");
                }
                Bundle bundle = new Bundle();
                e_2 firebaseApp = e_2.c();
                firebaseApp.a();
                String packageName = firebaseApp.d.getPackageName();
                bundle.putString("apn", packageName);
                dynamicLinks.c_4.putAll(bundle);

                Bundle iosBundle = new Bundle();
                iosBundle.putString("st",food_title.getText().toString());
                iosBundle.putString("sd",introduction.getText().toString());
                // urlArr.get(0) throws IndexOutOfBoundsException until at least one image URL has
                // loaded.
                iosBundle.putParcelable("si",Uri.parse(urlArr.get(0).toString()));
                b_2 params = new b_2(iosBundle, null);
                dynamicLinks.c_4.putAll(params.a);

                dynamicLinks.a().a(new ShareLinkListener(this));
                break;
        }
        return true;
    }
    /**
     * This needs a signed-in user. The image URL is only set when o() is non-null, and the name
     * falls back from l() to n().
     */
    public final void postComment(String s, Long time_Stamp) {

        t user = FirebaseAuth.getInstance().a();
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setMessagetext(s);
        chatMessage.setUserid(user.q());
        chatMessage.setTimeStamp(time_Stamp);
        if (user.o()!=null) {
            chatMessage.setImageurl(user.o().toString());
        }
        chatMessage.setMessageuser(user.l()!=null ? user.l() : user.n());
        database.b("FoodStory").b(foodKey).b("comments")
                .d().a(chatMessage).a(new PostCommentListener(this));
    }

    /**
     * timeStamp is epoch milliseconds, and a null value throws on unboxing. The date is shown in
     * the full style of the default locale, with no time of day.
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
 * Returns 0 when the system has no status_bar_height dimen, since getIdentifier returns 0 for a
 * missing resource.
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
