/*
 * RecyclerView adapter that shows three fixed placeholder rows and starts a shimmer animation on
 * each row as it is bound.
 */
package app.handlers.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import org.pelrotix.cookit.R;

public class ShimmerLoadingAdapter extends RecyclerView.Adapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attach false keeps the layout params from the row's
        // XML.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_slide_sug,parent,false);
        return new ShimmerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View v = holder.itemView;
       ShimmerFrameLayout shimmerFrameLayout = v.findViewById(R.id.shimmer);
       // The shimmer is started on every bind, so reused rows animate again.
       StartShimmerAnimation(shimmerFrameLayout);
    }

    @Override
    public int getItemCount() {
        // The count is fixed and does not depend on any data.
        return 3;
    }
    private void StartShimmerAnimation(ShimmerFrameLayout view){
        view.startShimmer();
    }
    public static class ShimmerViewHolder extends RecyclerView.ViewHolder{
        public ShimmerViewHolder(View v) {
            super(v); }
    }

}
