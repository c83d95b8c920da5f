/*
 * Shows the comments stored under one food item in Firebase Realtime Database as a live list, next
 * to a message box and a send button. onCreate reads the food name from the launching intent,
 * styles the system bars, builds a FirebaseUI adapter on the path "Food Data" / name / "comments"
 * and starts it listening. The adapter is kept in commentsAdapter so that onDestroy can stop the
 * same instance. On large and extra-large screens, attaching the window resizes it to fixed pixel
 * sizes.
 */
package org.pelrotix.cookit;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.handlers.ClearCommentListener;
import app.handlers.adapter.CommentViewHolder;
import app.food.model.ChatMessage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestBuilder;
import com.google.firebase.database.DatabaseReference;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;

public class comments_layout extends AppCompatActivity {

    public EditText messageInput;
    public ImageView sendButton;
    public String foodName;

    /**
     * The comments adapter; it stops listening when the screen is destroyed.
     */
    public FirebaseRecyclerAdapter<ChatMessage, CommentViewHolder> commentsAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments_layout);


        // The "foodname" extra becomes a segment of the database path built below, so the
        // launching intent has to supply it.
        foodName = getIntent().getStringExtra("foodname");
        messageInput = findViewById(R.id.edit_text_message);
        sendButton = findViewById(R.id.send_message);
        RecyclerView chatsRecyclerView = findViewById(R.id.chats_recycler_view);

        View decoooorView = getWindow().getDecorView();
        Window window = this.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // OR-ing keeps the flags already set and only adds the light status bar flag, so icons
            // are drawn dark on the white bar; both calls need API 23.
            decoooorView.setSystemUiVisibility(decoooorView.getSystemUiVisibility()|View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.WHITE);
        }

        // Navigation bar colouring exists from API 21, so older devices keep their default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.WHITE);
        }

        sendButton.setOnClickListener(new ClearCommentListener(this));

        final RecyclerView chatsReccyclerView = findViewById(R.id.chats_recycler_view);
        // Vertical and not reversed, so comments appear top to bottom in the order the query
        // returns them.
        LinearLayoutManager linearLayoutManager =  new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        DatabaseReference chatsbaseref = com.google.firebase.database.FirebaseDatabase.getInstance().getReference().child("Food Data").child(foodName).child("comments");

        FirebaseRecyclerOptions<ChatMessage> options = new FirebaseRecyclerOptions.Builder<ChatMessage>()
                .setQuery(chatsbaseref, ChatMessage.class)
                .build();

        // Rows are bound by CommentsAdapter, which receives this activity and the options built on
        // the comments path.
        FirebaseRecyclerAdapter<ChatMessage, CommentViewHolder> adapter = new CommentsAdapter(this, options);

        chatsReccyclerView.setLayoutManager(linearLayoutManager);
        chatsReccyclerView.setAdapter(adapter);
        // startListening attaches the database listeners that fill and update the list; without
        // the matching stopListening in onDestroy they would keep running after the screen closes.
        adapter.startListening();
        commentsAdapter = adapter;

    }

    /**
     * Glide is bound to the application context rather than the activity, and
     * DiskCacheStrategy.ALL caches on disk both the fetched data and the decoded result for the
     * given url.
     */
    public static void loadImage(comments_layout activity,ImageView imageView, String url) {
       RequestBuilder<Drawable> request = Glide.with(activity.getApplicationContext()).asDrawable();
       request.load(url);
       request.diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);

    }

    @Override
    protected void onDestroy() {
        // The adapter is stopped before the superclass tears the activity down.
        commentsAdapter.stopListening();
        super.onDestroy();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Masking keeps only the screen-size bits of screenLayout, so other layout flags cannot
        // affect the switch.
        int screenSize = getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK;

        // Large gives a 900 x 755 pixel window and extra-large 1080 x 1000; small, normal and
        // undefined sizes keep the theme's window size.
        switch(screenSize) {
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                getWindow().setLayout(900, 755);
                break;
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                getWindow().setLayout(1080, 1000);


                break;
            default:
                break;
        }
    }


}
