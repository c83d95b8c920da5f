/*
 * Resolves a chosen search result. If the Food Data node for the query exists, it saves the query
 * in the "myPrefs" shared preferences under Search_Result and opens show_case_receipe; otherwise
 * it shows a not-found toast.
 */
package app.handlers.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

import org.pelrotix.cookit.show_case_receipe;

public class SearchResultLookupListener implements ValueEventListener {
    public final SearchResultsAdapter adapter;
    public final String searchQueryText;

    public SearchResultLookupListener(SearchResultsAdapter adapter, String searchQueryText) {
        this.adapter = adapter;
        this.searchQueryText = searchQueryText;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // Only existence is checked; the snapshot's content is not read.
        if (snapshot.exists()) {
            Intent intent = new Intent(adapter.mCntx, show_case_receipe.class);
            //store the recipe name in shared prefs before opening show_case_receipe
            SharedPreferences prefs = adapter.mCntx.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            // The key Search_Result is written before the activity starts, so the query is already
            // in place when show_case_receipe opens.
            editor.putString("Search_Result", searchQueryText);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a read made right after it already sees the new value.
            editor.apply();
            adapter.mCntx.startActivity(intent);
        } else {
            // Missing nodes give only a toast; no activity is started.
            Toast.makeText(adapter.mCntx, "Search Result Not Found", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {

    }
}
