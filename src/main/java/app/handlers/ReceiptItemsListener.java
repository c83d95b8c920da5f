package app.handlers;

import app.food.model.ChatMessage;
import org.pelrotix.cookit.show_case_receipe;

public class ReceiptItemsListener implements c.f.c.d.y {
    private final show_case_receipe activity;

    public ReceiptItemsListener(show_case_receipe activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(c.f.c.d.d_2 dataSnapshot) {
        // Cleared first, so each update replaces the comments instead of adding to them. The badge
        // then equals the child count, e.g. 3 children give 3.
        activity.comments.clear();
        for (c.f.c.d.d_2 ds : dataSnapshot.b()) {


            ChatMessage value = c.f.c.d.d.c.a.a_2.a(ds.a.b.getValue(), ChatMessage.class);
            activity.comments.add(value);


        }
        activity.commentBadge.setCount(activity.comments.size());

    }

    @Override
    public void onCancelled(c.f.c.d.e_2 databaseError) {
        //Do Nothing
    }
}
