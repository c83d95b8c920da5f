/*
 * Sets the story screen's liked toolbar icon from a Firebase value: the liked icon when the
 * snapshot exists and the unliked icon when it does not. A cancelled read changes nothing.
 */
package app.handlers;

import android.view.Menu;
import android.view.MenuItem;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import org.pelrotix.cookit.R;
import org.pelrotix.cookit.Show_Food_story;

public class StoryLikeIconListener implements ValueEventListener {

    public final Menu menu;

    public StoryLikeIconListener(Show_Food_story storyScreen, Menu menu){
        this.menu = menu;
    }

    @Override
    public void onDataChange( DataSnapshot dataSnapshot) {
        // The menu must be non-null and must contain this item, because neither is checked before
        // setIcon.
        if (dataSnapshot.exists()) {

            MenuItem item = menu.findItem(R.id.food_liked_action_bar);
            item.setIcon(R.drawable.fav_liked);

        } else {

            MenuItem item = menu.findItem(R.id.food_liked_action_bar);
            item.setIcon(R.drawable.fav_toolbar_unliked);

        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }

}
