/*
 * RecyclerView holder for a top-of-the-week recipe card. It caches the image, title, review text,
 * rating bar and the clickable LinearLayout container, each looked up by id once, in the
 * constructor.
 */
package app.handlers.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.pelrotix.cookit.R;

public class TopWeekViewHolder extends RecyclerView.ViewHolder {
    public TopWeekViewHolder(View topWeekViewHolder) {
        super(topWeekViewHolder);
        imageView = topWeekViewHolder.findViewById(R.id.image1);
        foodtitle = topWeekViewHolder.findViewById(R.id.food_title1);
        rating_reviews = topWeekViewHolder.findViewById(R.id.reviews1);
        ratingBar = topWeekViewHolder.findViewById(R.id.rating_bar1);
        top_week_layout = topWeekViewHolder.findViewById(R.id.top_recycipe_layout);
    }

    public ImageView imageView;
    public LinearLayout top_week_layout;
    public RatingBar ratingBar;
    public TextView rating_reviews;
    public TextView foodtitle;

}
