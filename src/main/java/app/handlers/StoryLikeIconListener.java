package app.handlers;

import android.view.Menu;
import android.view.MenuItem;

import c.f.c.d.d_2;
import c.f.c.d.e_2;
import c.f.c.d.y;

import org.pelrotix.cookit.R;
import org.pelrotix.cookit.Show_Food_story;

/**
 * Sets the story like icon from the snapshot.
 */
public class StoryLikeIconListener implements y {

    public final Menu menu;

    public StoryLikeIconListener(Show_Food_story storyScreen, Menu menu){
        this.menu = menu;
    }

    @Override
    public void onDataChange( d_2 dataSnapshot) {
        // menu must be non-null here, and findItem must find food_liked_action_bar, or setIcon
        // throws NullPointerException.
        if (dataSnapshot.a()) {

            MenuItem item = menu.findItem(R.id.food_liked_action_bar);
            item.setIcon(R.drawable.fav_liked);

        } else {

            MenuItem item = menu.findItem(R.id.food_liked_action_bar);
            item.setIcon(R.drawable.fav_toolbar_unliked);

        }
    }

    @Override
    public void onCancelled(e_2 databaseError) {

    }

}
