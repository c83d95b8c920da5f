/*
 * Builds the search screen: a vertical list with dividers, a banner ad, and a one-off read of
 * every "Food Data" record ordered by foodName. FoodListListener2 receives that read and fills
 * foodList and searchRecycler, which is why both fields are package-private. foodList is recreated
 * each time the view is created, so a rebuilt view starts empty.
 */
package app.handlers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.List;

import app.food.model.FoodDetails;
import org.pelrotix.cookit.R;

public class SearchFragment extends Fragment {
    RecyclerView searchRecycler;
    private AdView adView;
    View rootView;
    List<FoodDetails> foodList;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.search_fragment, container, false);
        String[] keys = new String[]{"foodItem"};
        List<String> searchItems = new ArrayList<>();

        searchRecycler = (RecyclerView) rootView.findViewById(R.id.searchListRecycler);
        int[] Tohidekeyboard = new int[]{android.R.id.text1};
        foodList = new ArrayList<>();

        searchRecycler.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));

        // Ads are initialised before the banner request is loaded, and the completion callback
        // ignores the result.
        MobileAds.initialize(getActivity(), new EmptyAdInitListener(this));

        adView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        searchRecycler.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        searchRecycler.setLayoutManager(layoutManager);
        // The query orders by the foodName child, so the children arrive sorted by name. The
        // listener fires once and does not follow later changes.
        FirebaseDatabase.getInstance().getReference().child("Food Data").orderByChild("foodName")
                .addListenerForSingleValueEvent(new FoodListListener2(this));
        return rootView;
    }
}
