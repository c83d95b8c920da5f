/*
 * Toggles the signed-in user's like on the current recipe, based on a read of that user's like
 * entry. An existing entry means the recipe is already liked: the count is decreased, the icon
 * switches to unliked and the entry is removed. No entry means the reverse, with an empty string
 * stored as the marker. A cancelled read is ignored.
 */
package app.handlers;

import android.view.MenuItem;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import org.pelrotix.cookit.R;
import org.pelrotix.cookit.show_case_receipe;

public class LikeToggleListener implements ValueEventListener {
    private final MenuItem menuItem;
    private final show_case_receipe activity;
    private final DatabaseReference likesRef;
    private final FirebaseUser user;

    public LikeToggleListener(show_case_receipe activity, MenuItem menuItem, DatabaseReference likesRef, FirebaseUser user) {
        this.activity = activity;
        this.menuItem = menuItem;
        this.likesRef = likesRef;
        this.user = user;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {

        if (dataSnapshot.exists()) {
            activity.updateLikes("decrease");
            menuItem.setIcon(R.drawable.fav_toolbar_unliked);
            // Setting null deletes the node at Food Data/recipeId/likes/uid, so the next read
            // finds no entry and likes again.
            likesRef.child("Food Data").child(activity.recipeId).child("likes").child(user.getUid()).setValue(null);


        } else {
            activity.updateLikes("increase");
            menuItem.setIcon(R.drawable.fav_liked);
            likesRef.child("Food Data").child(activity.recipeId).child("likes").child(user.getUid()).setValue("");
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        //Do Nothing
    }
}
