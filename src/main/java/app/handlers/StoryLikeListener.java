/*
 * Toggles the current user's like on a story from a Firebase read. If the user's entry under
 * FoodStory, then foodKey, then likes exists, the like count is decreased, the icon becomes
 * unliked and the entry is removed. Otherwise the count is increased, the icon becomes liked and
 * an empty-string entry is written.
 */
package app.handlers;

import android.view.MenuItem;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import org.pelrotix.cookit.R;
import org.pelrotix.cookit.Show_Food_story;

public class StoryLikeListener implements ValueEventListener {

    public final MenuItem likeItem;

    public StoryLikeListener(Show_Food_story storyScreen, MenuItem likeItem) {
        this.storyScreen = storyScreen;
        this.likeItem = likeItem;
    }

    public final   Show_Food_story storyScreen;

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot.exists()) {
            storyScreen.updateLikes("decrease");
            likeItem.setIcon(R.drawable.fav_toolbar_unliked);

            // Writing null deletes the child, so a later existence check sees the story as not
            // liked.
            storyScreen.database.child("FoodStory")
                    .child(storyScreen.foodKey)
                    .child("likes")
                    .child(storyScreen.user.getUid()).setValue(null);
        } else {
            storyScreen.updateLikes("increase");
            likeItem.setIcon(R.drawable.fav_liked);

            // Any value marks the like, here an empty string, because only the entry's existence
            // is checked.
            storyScreen.database.child("FoodStory")
                    .child(storyScreen.foodKey)
                    .child("likes")
                    .child(storyScreen.user.getUid()).setValue("");

        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
