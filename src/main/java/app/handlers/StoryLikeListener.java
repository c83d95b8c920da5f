package app.handlers;

import android.view.MenuItem;

import c.f.c.d.d_2;
import c.f.c.d.e_2;
import c.f.c.d.y;

import org.pelrotix.cookit.R;
import org.pelrotix.cookit.Show_Food_story;

public class StoryLikeListener implements y {

    public final MenuItem likeItem;

    public StoryLikeListener(Show_Food_story storyScreen, MenuItem likeItem) {
        this.storyScreen = storyScreen;
        this.likeItem = likeItem;
    }

    public final   Show_Food_story storyScreen;

    @Override
    public void onDataChange(d_2 dataSnapshot) {
        // Toggles the like. The first branch counts down, shows the unliked icon and sets the
        // user's entry to null; the other counts up and sets it to an empty string.
        if (dataSnapshot.a()) {
            storyScreen.updateLikes("decrease");
            likeItem.setIcon(R.drawable.fav_toolbar_unliked);

            storyScreen.database.b("FoodStory")
                    .b(storyScreen.foodKey)
                    .b("likes")
                    .b(storyScreen.currentUser.q()).a((Object) null);
        } else {
            storyScreen.updateLikes("increase");
            likeItem.setIcon(R.drawable.fav_liked);

            storyScreen.database.b("FoodStory")
                    .b(storyScreen.foodKey)
                    .b("likes")
                    .b(storyScreen.currentUser.q()).a((Object) "");

        }
    }

    @Override
    public void onCancelled(e_2 databaseError) {

    }
}
