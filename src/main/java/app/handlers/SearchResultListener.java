/*
 * Firebase listener for a food search. When the queried node holds data, it stores the query under
 * Search_Result in myPrefs and opens show_case_receipe; otherwise it shows an "Item Not Found"
 * toast.
 */
package app.handlers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import org.pelrotix.cookit.show_case_receipe;

public class SearchResultListener implements ValueEventListener {
    public final HomeScreen fragment;
    public final String query;

    public SearchResultListener(HomeScreen fragment, String query) {
        this.fragment = fragment;
        this.query = query;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // exists is false when the node holds no value, for example a name with no matching entry.
        if (dataSnapshot.exists()) {
            Intent intent = new Intent(fragment.getActivity(), show_case_receipe.class);

            SharedPreferences sharedPref = fragment.getActivity().getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("Search_Result", query);
            // Written before the activity starts; apply updates the in-memory preferences at once,
            // so the new screen reads this query.
            editor.apply();

            fragment.startActivity(intent, null);
        } else {
            Toast.makeText(fragment.getActivity(), "Item Not Found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Read errors show nothing to the user.
     */
    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
