/*
 * Seeds a recipe's like counter in the realtime database when it is missing. When the snapshot it
 * receives does not exist, it writes "0" under Food Data/<recipeId>/numberOfLikes, and the write's
 * completion goes to a LikesInitCompleteListener.
 */
package app.handlers;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.pelrotix.cookit.show_case_receipe;

public class LikesDataListener implements ValueEventListener {
    public final show_case_receipe activity;

    public LikesDataListener(show_case_receipe activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // An existing snapshot, whatever its value, returns at once, so a counter that is already
        // stored is never reset.
        if (snapshot.exists()) {
            return;
        }
        // set the recipe's like counter to "0"
        FirebaseDatabase.getInstance().getReference().child("Food Data").child(activity.recipeId).child("numberOfLikes").setValue("0").addOnCompleteListener(new LikesInitCompleteListener(this));
    }

    @Override
    public void onCancelled(DatabaseError error) {

    }
}
