/*
 * RecyclerView holder for a news card. It caches the image, title, tag text and the clickable
 * LinearLayout container, each found by id once when the holder is built.
 */
package app.handlers.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.pelrotix.cookit.R;

public class NewsCardViewHolder extends RecyclerView.ViewHolder {

    public NewsCardViewHolder(View newsCard) {
        super(newsCard);
        imageView = newsCard.findViewById(R.id.food_new_image);
        title = newsCard.findViewById(R.id.food_news_title);
        tag = newsCard.findViewById(R.id.title_background_tag);
        cardView = newsCard.findViewById(R.id.food_relative_layout);
    }

    public ImageView imageView;
    public LinearLayout cardView;
    public TextView title;
    public TextView tag;
}
