/*
 * Firebase listener that rebuilds the story activity's comments list from the children of the
 * watched node, then shows the new count on the activity's fab.
 */
package app.handlers;

import app.food.model.ChatMessage;

import org.pelrotix.cookit.Show_Food_story;

public class FoodListListener implements com.google.firebase.database.ValueEventListener {
    public final Show_Food_story activity;

    public FoodListListener(Show_Food_story activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(com.google.firebase.database.DataSnapshot dataSnapshot) {
        // Clearing first makes each update a full replacement, so repeated changes never add the
        // same comment twice.
        activity.comments.clear();

        for (com.google.firebase.database.DataSnapshot noteSnapshot : dataSnapshot.getChildren()) {
            ChatMessage note = noteSnapshot.getValue(ChatMessage.class);
            activity.comments.add(note);
        }

        // The count is set after the loop, so it always equals the number of children in this
        // snapshot.
        activity.fab.setCount(activity.comments.size());
    }

    /**
     * A cancelled read leaves the list and the count as they were.
     */
    @Override
    public void onCancelled(com.google.firebase.database.DatabaseError databaseError) {

    }
}
