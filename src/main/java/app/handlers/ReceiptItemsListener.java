/*
 * Keeps the recipe screen's comment list and its floating button count in step with the comments
 * node. Each update rebuilds activity.comments from the child snapshots as ChatMessage objects.
 */
package app.handlers;

import app.food.model.ChatMessage;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import org.pelrotix.cookit.show_case_receipe;

public class ReceiptItemsListener implements ValueEventListener {
    private final show_case_receipe activity;

    public ReceiptItemsListener(show_case_receipe activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // Clearing first means each update replaces the list rather than adding to it. Five
        // children give a count of 5.
        activity.comments.clear();
        for (DataSnapshot ds : dataSnapshot.getChildren()) {


            ChatMessage value = ds.getValue(ChatMessage.class);
            activity.comments.add(value);


        }
        activity.floatingButton.setCount(activity.comments.size());

    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        //Do Nothing
    }
}
