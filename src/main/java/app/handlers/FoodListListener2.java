/*
 * Fills the search fragment's list from a read of food records. Each child snapshot is mapped to
 * FoodDetails, appended to the fragment's foodList and shown through a SearchResultsAdapter. A
 * cancelled read is ignored.
 */
package app.handlers;

import app.handlers.adapter.SearchResultsAdapter;
import app.food.model.FoodDetails;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class FoodListListener2 implements ValueEventListener {
    private final SearchFragment fragment;

    FoodListListener2(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
            FoodDetails item = postSnapshot.getValue(FoodDetails.class);
            fragment.foodList.add(item);

            // A fresh adapter over the same growing list is set on each pass. After three
            // children, the recycler holds all three.
            SearchResultsAdapter adapter = new SearchResultsAdapter(fragment.getActivity(), fragment.foodList);
            fragment.searchRecycler.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        //Do Nothing
    }
}
