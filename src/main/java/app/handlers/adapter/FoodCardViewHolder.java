/*
 * RecyclerView holder for a food card. The constructor looks up the title, review text, rating
 * bar, image and card container by id once, so binding code reuses them. The progressBar field is
 * declared here but is not looked up in the constructor.
 */
package app.handlers.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import org.pelrotix.cookit.R;

public class FoodCardViewHolder extends RecyclerView.ViewHolder {

    public FoodCardViewHolder(View foodViewHolder){
        super(foodViewHolder);
        FoodTitle = foodViewHolder.findViewById(R.id.food_title);
        reviews = foodViewHolder.findViewById(R.id.rating_review);
        ratingBar = foodViewHolder.findViewById(R.id.rating_bar);
        foodImage = foodViewHolder.findViewById(R.id.image_food);
        cardView = foodViewHolder.findViewById(R.id.firstcard);
    }

    public TextView FoodTitle;
    public TextView reviews;
    public RatingBar ratingBar;
    public ImageView foodImage;
    public CardView cardView;
    public ProgressBar progressBar;
}
