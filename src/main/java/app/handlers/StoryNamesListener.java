/*
 * Adds every child value of the snapshot, read as a string, to the screen's urlArr, then starts
 * the image slideshow with that list.
 */
package app.handlers;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import org.pelrotix.cookit.Show_Food_story;

public class StoryNamesListener  implements ValueEventListener {

    public final  Show_Food_story storyScreen;

    public StoryNamesListener (Show_Food_story storyScreen){
        this.storyScreen = storyScreen;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
            for (DataSnapshot snapshot1 : dataSnapshot.getChildren()) {
                String url = snapshot1.getValue(String.class);
                // Entries are appended in the snapshot's child order.
                storyScreen.urlArr.add(url);
            }
            // Runs even when the snapshot has no children, using whatever urlArr already holds.
            Show_Food_story.startImageSlideshow(storyScreen, storyScreen.urlArr);

    }
    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
