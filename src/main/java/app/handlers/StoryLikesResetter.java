/*
 * When the watched snapshot is missing, writes "0" to the story's numberOfLikes and reports
 * success through LikesResetListener; an existing snapshot leaves the count as it is.
 */
package app.handlers;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import org.pelrotix.cookit.Show_Food_story;

public class StoryLikesResetter  implements ValueEventListener {

    public final Show_Food_story storyScreen;

    public StoryLikesResetter(Show_Food_story storyScreen) {
        this.storyScreen = storyScreen;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot.exists()) {
            return;
        }
        // Goes through the default FirebaseDatabase instance rather than a reference kept by the
        // screen, and stores the count as the string "0".
        com.google.firebase.database.FirebaseDatabase.getInstance().getReference().child("FoodStory")
                .child(storyScreen.foodKey)
                .child("numberOfLikes").setValue("0")
                .addOnCompleteListener(new LikesResetListener(this));

    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
