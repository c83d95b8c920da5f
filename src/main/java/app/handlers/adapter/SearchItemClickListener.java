package app.handlers.adapter;

import android.util.Log;
import android.view.View;

/**
 * Click handler bound to one adapter position; opens that recipe only when the adapter has a
 * context.
 */
public class SearchItemClickListener implements View.OnClickListener {
    public final SearchResultsAdapter adapter;
    public final int position;

    public SearchItemClickListener(SearchResultsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        //when we click on particular card of recipe in search view
        //we will getting its recipe Name and then perform query in database
        String SearchQuery = adapter.foodDataArrayList.get(position).getFoodName();
        Log.d("Acme",adapter.foodDataArrayList.get(position).getFoodName());
        //checking if context is null or not if not then we go ahead and load
        //whole show case receipe activity by callingShowRecipeFromSearch method
        if(adapter.mCntx != null){
            adapter.ShowRecipeFromSearch(SearchQuery);
        }
    }
}
