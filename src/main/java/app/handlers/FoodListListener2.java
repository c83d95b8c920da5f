package app.handlers;

import app.handlers.adapter.SearchResultsAdapter;
import app.food.model.FoodDetails;

public class FoodListListener2 implements c.f.c.d.y {
    private final SearchFragment fragment;

    FoodListListener2(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataChange(c.f.c.d.d_2 dataSnapshot) {
        // Children are appended to fragment.foodList in the order the snapshot gives them, which
        // is the order the list shows.
        for (c.f.c.d.d_2 postSnapshot : dataSnapshot.b()) {
            FoodDetails item = c.f.c.d.d.c.a.a_2.a(postSnapshot.a.b.getValue(), FoodDetails.class);
            fragment.foodList.add(item);

            SearchResultsAdapter adapter = new SearchResultsAdapter(fragment.getActivity(), fragment.foodList);
            fragment.searchRecycler.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onCancelled(c.f.c.d.e_2 databaseError) {
        //Do Nothing
    }
}
