package app.handlers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import org.pelrotix.cookit.MainActivity2;
import org.pelrotix.cookit.Show_Food_story;

public class FoodDataListener2 implements c.f.c.d.y {
    private final MainActivity2 activity;
    private final String linkValue;

    FoodDataListener2(MainActivity2 activity, String linkValue) {
        this.activity = activity;
        this.linkValue = linkValue;

    }

    @Override
    public void onDataChange(c.f.c.d.d_2 dataSnapshot) {
        if (dataSnapshot.a()) {
            Intent notificationIntent = new Intent(activity, Show_Food_story.class);
            // Shares the "Search_Result" key in "myPrefs" with FoodDataListener, so whichever runs
            // last wins. apply() updates memory at once, so Show_Food_story sees the value on
            // start.
            SharedPreferences.Editor editor = activity.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit();
            editor.putString("Search_Result", linkValue);
            editor.apply();
            activity.startActivity(notificationIntent);
        } else {
            Toast.makeText(activity, "Ops! Link Item not found", Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onCancelled(c.f.c.d.e_2 databaseError) {
        //Do Nothing
    }
}
