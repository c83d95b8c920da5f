/*
 * Checks whether a one-off database read found a recipe before opening it. If the snapshot exists,
 * the search value is saved under "Search_Result" in the "myPrefs" preferences and
 * show_case_receipe is started. Otherwise a short toast says the item was not found. A cancelled
 * read is ignored.
 */
package app.handlers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import org.pelrotix.cookit.MainActivity2;
import org.pelrotix.cookit.show_case_receipe;

public class FoodDataListener implements ValueEventListener {
    private final MainActivity2 activity;
    private final String searchValue;

    public FoodDataListener(MainActivity2 activity, String searchValue) {
        this.activity = activity;
        this.searchValue = searchValue;

    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot.exists()) {
            Intent notificationIntent = new Intent(activity, show_case_receipe.class);
            SharedPreferences.Editor editor = activity.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit();
            editor.putString("Search_Result", searchValue);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so the activity started next already reads the new value.
            editor.apply();
            activity.startActivity(notificationIntent);
        } else {
            Toast.makeText(activity, "Notification item not found", Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        //Do Nothing
    }
}
