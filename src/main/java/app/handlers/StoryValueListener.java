package app.handlers;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.Toast;

import app.food.model.StoryItem;

import c.f.c.d.d_2;
import c.f.c.d.e_2;
import c.f.c.d.y;

import org.pelrotix.cookit.Show_Food_story;

/**
 * Fills the story screen from one snapshot, or leaves it when the story is not found.
 */
public class StoryValueListener  implements y {

   public final Show_Food_story storyScreen;

    public StoryValueListener (Show_Food_story storyScreen){
        this.storyScreen = storyScreen;
    }

    @Override
    public void onDataChange(d_2 dataSnapshot) {
        // Found: fill the card, swap the placeholder card for the content card, then stop and
        // disable pull-to-refresh so it cannot reload.
        if (dataSnapshot.a()) {
            StoryItem storyItem = c.f.c.d.d.c.a.a_2.a(dataSnapshot.a.b.getValue(), StoryItem.class);
            storyScreen.foodNameView.setText(storyItem.getStoryname());
            storyScreen.courtesyView.setText(storyItem.getStorysource());
            storyScreen.durationView.setText(storyItem.getDuration());
            storyScreen.ratingBar.setProgress(storyItem.getRating());
            Show_Food_story.setLikesText( storyScreen, storyScreen.likesView,
                    storyItem.getNumberOfLikes());
            storyScreen.introductionView.setText(
                    storyItem.getStorydescription());
            storyScreen.cardView1.setVisibility(View.GONE);
            storyScreen.cardView.setVisibility(View.VISIBLE);
            storyScreen.refreshLayout.setRefreshing(false);
            storyScreen.refreshLayout.setEnabled(false);
        } else {
            // Not found: show a toast, start the intent, and finish so back does not return here.
            Toast.makeText(storyScreen, "Item not found", Toast.LENGTH_SHORT)
                    .show();
            Intent gotoMenu = new Intent(storyScreen, Menu.class);
            storyScreen.startActivity(gotoMenu);
            storyScreen.finish();
        }
    }
    @Override
    public void onCancelled(e_2 databaseError) {

    }
}
