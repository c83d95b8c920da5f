/*
 * RecyclerView adapter for recipe search results. Each row shows the food name, a Glide-loaded
 * image and a rating, and gets a SearchItemClickListener for its position. A click leads to
 * ShowRecipeFromSearch, which runs a one-time database read for that name;
 * SearchResultLookupListener then opens the recipe or shows a toast.
 */
package app.handlers.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import com.google.firebase.database.FirebaseDatabase;

import app.handlers.SearchFragment;
import app.food.model.FoodDetails;

import java.util.List;

import org.pelrotix.cookit.R;

public class SearchResultsAdapter extends RecyclerView.Adapter<SearchResultsAdapter.SearchViewHolder> {

    public SearchFragment searchfragment;
    public List<FoodDetails> foodDataArrayList;
    public Context mCntx;
    public SearchResultsAdapter(Context context, List<FoodDetails> fooDataArrayList){
        mCntx = context;
        this.foodDataArrayList = fooDataArrayList;
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the row root's layout_ attributes from XML are dropped, so the row
        // uses default layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_layout,null,false);
        SearchViewHolder searchViewHolder = new SearchViewHolder(v);
        searchfragment = new SearchFragment();

        return searchViewHolder;
    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, int position) {
        final FoodDetails foodDetails  = foodDataArrayList.get(position);
        holder.foodName.setText(foodDetails.getFoodName());
        LoadImage(foodDetails.getImage_url(),holder.imageView);
        // The rating is stored as a string; "4" sets progress 4, while an empty or non-numeric
        // value throws NumberFormatException during binding.
        holder.ratingBar.setProgress(Integer.parseInt(foodDetails.getFoodRating()));
        // The listener keeps the position it was bound with, and it is replaced whenever the row
        // is bound again.
        holder.linearLayout.setOnClickListener(new SearchItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // The count reads the list live, so the list's size must match what the adapter was last
        // told about.
        return foodDataArrayList.size();
    }

    public class SearchViewHolder extends RecyclerView.ViewHolder{
        public TextView foodName;
        public ImageView imageView;
        public RatingBar ratingBar;
        public LinearLayout linearLayout;

        public SearchViewHolder(View itemView) {
            super(itemView);

            //casting all views into vars
            foodName =  itemView.findViewById(R.id.food_title);
            imageView = itemView.findViewById(R.id.search_view_image);
            ratingBar = itemView.findViewById(R.id.rating_bar);
            linearLayout =itemView.findViewById(R.id.search_layout_linear);
        }

    }

    //loads the image at url into the given image view
    private void LoadImage(String url, ImageView ref_id){
        RequestBuilder<Drawable> requestBuilder = Glide.with(mCntx).asDrawable();
        requestBuilder.load(url);
        // Rows get centerCrop and full disk caching, with no placeholder, unlike the slider.
        requestBuilder.centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(ref_id);
    }

    //This is called when user clicks on Search Card Layout for search Result
    public void ShowRecipeFromSearch(String SearchResult){

        // The food name is used as a child key; names with characters that database keys forbid,
        // such as '.', '#', '$', '[' or ']', make child() throw.
        FirebaseDatabase.getInstance().getReference().child("Food Data").child(SearchResult).addListenerForSingleValueEvent(new SearchResultLookupListener(this, SearchResult));
    }
}
