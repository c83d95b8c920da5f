/*
 * Opens a food story once a database read confirms it exists. On a hit it stores a "link" marker
 * and the story number in the "FoodStory" preferences, then starts Show_Food_story. On a miss it
 * shows a short toast. A cancelled read is ignored.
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
import org.pelrotix.cookit.Show_Food_story;

public class FoodDataListener2 implements ValueEventListener {
    private final MainActivity2 activity;
    private final String linkValue;

    public FoodDataListener2(MainActivity2 activity, String linkValue) {
        this.activity = activity;
        this.linkValue = linkValue;

    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot.exists()) {
            Intent notificationIntent = new Intent(activity, Show_Food_story.class);
            // Hands the key on through the "FoodStory" preferences, as Menu.openFoodStory does.
            // apply() updates memory at once, so Show_Food_story sees the value on
            // start.
            SharedPreferences.Editor editor = activity.getSharedPreferences("FoodStory", Context.MODE_PRIVATE).edit();
            editor.putString("link", "link");
            // linkValue must be a decimal integer string, such as "42", which is stored as 42. A
            // non-numeric value throws NumberFormatException here, and the activity is never
            // started.
            editor.putInt("food", Integer.parseInt(linkValue));
            editor.apply();
            activity.startActivity(notificationIntent);
        } else {
            Toast.makeText(activity, "Ops! Link Item not found", Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        //Do Nothing
    }
}
