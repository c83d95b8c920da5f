package app.handlers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import app.food.model.FoodDetails;
import org.pelrotix.cookit.R;

/**
 * Lists the entries under "Food Data", requested with the "foodName" key, and shows a banner ad.
 */
public class SearchFragment extends b.l.a.i_2 {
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
        // A fresh list for each view creation. It must exist before FoodListListener2 is attached,
        // because the listener appends into it.
        foodList = new ArrayList<>();

        searchRecycler.addItemDecoration(new b.t.a.l(getActivity(), LinearLayoutManager.VERTICAL));

        a.a.a.a.c_2.a(getActivity(), new EmptyAdInitListener(this));

        adView = (AdView) rootView.findViewById(R.id.adView);
        c.f.b.b.a.d_2 adRequest = new c.f.b.b.a.d_2.a_2().a();
        adView.a(adRequest);

        // setHasFixedSize(true) holds only while item changes never change the recycler's own
        // size.
        searchRecycler.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        searchRecycler.setLayoutManager(layoutManager);
        c.f.c.d.l.b().c().b("Food Data").a("foodName")
                .a(new FoodListListener2(this));
        return rootView;
    }
}
