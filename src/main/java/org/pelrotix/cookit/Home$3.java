/*
 * FirebaseUI recycler adapter that shows FoodSuggestion records as searchfoodlayout rows for the
 * HomeScreen it holds. Binding loads the image, sets the title, rating and likes, and attaches a
 * SearchClickListener built from this adapter and the holder. Unlike Home$2, its onDataChanged is
 * empty, so the loader, placeholder and refresh layout are left untouched.
 */
package org.pelrotix.cookit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;

import app.food.model.FoodSuggestion;
import app.handlers.HomeScreen;
import app.handlers.SearchClickListener;
import app.handlers.adapter.TopWeekViewHolder;

/**
 * Firebase Database adapter for searchable food entries
 */
public class Home$3 extends FirebaseRecyclerAdapter<FoodSuggestion, TopWeekViewHolder> {

        public final HomeScreen homeScreen;

    public Home$3(HomeScreen homeScreen, FirebaseRecyclerOptions<FoodSuggestion> options) {
        super(options);
        this.homeScreen=homeScreen;
    }

    @Override
    public void onBindViewHolder(@NonNull final TopWeekViewHolder holder, int position, @NonNull FoodSuggestion model) {
        HomeScreen.loadImage(homeScreen,model.getImage_url(),holder.imageView);
        holder.foodtitle.setText(model.getFoodtitle());
        holder.top_week_layout.setOnClickListener(new SearchClickListener(this, holder));
        float rating = (float) model.getRating();
        // Same display rule as Home$2: the stored rating plus 0.5, so a stored 4 shows as 4.5.
        holder.ratingBar.setRating((float) (rating + 0.5));
        holder.rating_reviews.setText(model.getLikes() + " " + "likes");
    }

    @Override
    public void onDataChanged() {

    }

    @NonNull @Override
    public TopWeekViewHolder onCreateViewHolder(@NonNull ViewGroup group, int i) {
        View view = LayoutInflater.from(group.getContext())
                .inflate(R.layout.searchfoodlayout, group, false);
        return new TopWeekViewHolder(view);
    }
}
