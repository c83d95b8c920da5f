/*
 * FirebaseUI recycler adapter that shows StoryItem records as food_news cards for the HomeScreen
 * it holds. The story title goes into the tag view and the story name into the title view. It
 * keeps FirebaseUI's default onDataChanged.
 */
package org.pelrotix.cookit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;

import app.food.model.StoryItem;
import app.handlers.HomeScreen;
import app.handlers.NewsClickListener;
import app.handlers.adapter.NewsCardViewHolder;

/**
 * Firebase Database adapter for food story cards
 */
public class Home$4 extends FirebaseRecyclerAdapter<StoryItem,NewsCardViewHolder> {

        public final HomeScreen homeScreen;

    public Home$4(HomeScreen homeScreen,FirebaseRecyclerOptions<StoryItem> options) {
        super(options);
        this.homeScreen=homeScreen;
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardViewHolder holder, int i, @NonNull StoryItem model) {
        holder.tag.setText(model.getStorytitle());
        holder.title.setText(model.getStoryname());
        HomeScreen.loadImage(homeScreen,model.getStoryimage(),holder.imageView);
        // NewsClickListener receives this adapter and the position at bind time rather than the
        // holder.
        holder.cardView.setOnClickListener(new NewsClickListener(this,i));
        // Runs after the tag text is set, so styleTag works on a view that already shows the story
        // title.
        HomeScreen.styleTag(homeScreen,holder.tag);
    }



    @NonNull
    @Override
    public NewsCardViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.food_news, viewGroup, false);
        return new NewsCardViewHolder(v);
    }
}
