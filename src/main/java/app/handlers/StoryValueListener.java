/*
 * Fills the story screen from a StoryItem read out of a Firebase snapshot and swaps the loading
 * card for the content card. If the snapshot is missing, it shows a toast, opens the app's own
 * Menu activity and finishes the story screen. Menu here is the imported app class, not
 * android.view.Menu.
 */
package app.handlers;

import android.content.Intent;
import org.pelrotix.cookit.Menu;
import android.view.View;
import android.widget.Toast;

import app.food.model.StoryItem;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import org.pelrotix.cookit.Show_Food_story;

public class StoryValueListener  implements ValueEventListener {

   public final Show_Food_story storyScreen;

    public StoryValueListener (Show_Food_story storyScreen){
        this.storyScreen = storyScreen;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot.exists()) {
            StoryItem storyItem = dataSnapshot.getValue(StoryItem.class);
            storyScreen.food_title.setText(storyItem.getStoryname());
            storyScreen.description.setText(storyItem.getStorysource());
            storyScreen.view_duration.setText(storyItem.getDuration());
            storyScreen.ratingBar.setProgress(storyItem.getRating());
            Show_Food_story.setLikesText( storyScreen, storyScreen.likes_Show,
                    storyItem.getNumberOfLikes());
            storyScreen.introduction.setText(
                    storyItem.getStorydescription());
            // cardView1 is hidden and cardView is shown only once data exists, so the content card
            // stays hidden while the item is missing.
            storyScreen.cardView1.setVisibility(View.GONE);
            storyScreen.cardView.setVisibility(View.VISIBLE);
            // Stops the refresh spinner and turns off pull-to-refresh, so a swipe cannot reload
            // the story after the first successful load.
            storyScreen.swipeRefreshLayout.setRefreshing(false);
            storyScreen.swipeRefreshLayout.setEnabled(false);
        } else {
            Toast.makeText(storyScreen, "Item not found", Toast.LENGTH_SHORT)
                    .show();
            Intent gotoMenu = new Intent(storyScreen, Menu.class);
            storyScreen.startActivity(gotoMenu);
            // Finishing removes the story screen from the back stack, so pressing Back from Menu
            // does not return to the missing item.
            storyScreen.finish();
        }
    }
    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
