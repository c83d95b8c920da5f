/*
 * FirebaseUI recycler adapter that turns FoodSuggestion records into cards for the HomeScreen it
 * holds. onCreateViewHolder inflates suggestion_dummy for each card. onBindViewHolder fills in the
 * rating, likes, title and image and attaches a FoodCardClickListener built from this adapter and
 * the holder. When data arrives, onDataChanged hides the loader and placeholder and stops and
 * disables pull-to-refresh.
 */
package org.pelrotix.cookit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;

import app.food.model.FoodSuggestion;
import app.handlers.FoodCardClickListener;
import app.handlers.HomeScreen;
import app.handlers.adapter.FoodCardViewHolder;

/**
 * Firebase Database adapter for food suggestion cards
 */
public class Home$2 extends FirebaseRecyclerAdapter<FoodSuggestion, FoodCardViewHolder> {

        public final HomeScreen homeScreen;

    public Home$2(HomeScreen homeScreen,FirebaseRecyclerOptions<FoodSuggestion> options) {
        super(options);
        this.homeScreen=homeScreen;
    }


    @Override
    public void onBindViewHolder(@NonNull final FoodCardViewHolder holder, int position, @NonNull FoodSuggestion model) {
        holder.cardView.setOnClickListener(new FoodCardClickListener(this,holder));
        float rating = (float) model.getRating();
        // The stored int gets 0.5 added before display; for example, a stored rating of 3 sets the
        // bar to 3.5.
        holder.ratingBar.setRating((float) (rating + 0.5));
        // For example, 12 likes shows as "12 likes"; there is no singular form, so 1 shows as "1
        // likes".
        holder.reviews.setText(model.getLikes() + " " + "likes");
        holder.FoodTitle.setText(model.getFoodtitle());
        HomeScreen.loadImage(homeScreen,model.getImage_url(),holder.foodImage);
    }

    @NonNull @Override
    public FoodCardViewHolder onCreateViewHolder(@NonNull ViewGroup group, int i) {
        View view = LayoutInflater.from(group.getContext())
                .inflate(R.layout.suggestion_dummy, group, false);
        return new FoodCardViewHolder(view);
    }

    /**
     * FirebaseUI calls this after it applies a set of changes, including the first load; after
     * that, refresh is disabled, so the list cannot be pulled to reload.
     */
    @Override public void onDataChanged() {
        HomeScreen.getLoader(homeScreen).setVisibility(View.GONE);
        HomeScreen.getPlaceholder(homeScreen).setVisibility(View.GONE);
        homeScreen.refreshLayout.setRefreshing(false);
        homeScreen.refreshLayout.setEnabled(false);
    }
}
