package app.handlers;

import app.food.model.ChatMessage;

import org.pelrotix.cookit.Show_Food_story;

public class FoodListListener implements c.f.c.d.y {
    public final Show_Food_story activity;

    public FoodListListener(Show_Food_story activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(c.f.c.d.d_2 dataSnapshot) {
        // Clearing first makes the list mirror the latest snapshot instead of appending to earlier
        // ones.
        activity.comments.clear();

        for (c.f.c.d.d_2 noteSnapshot : dataSnapshot.b()) {
            ChatMessage note = c.f.c.d.d.c.a.a_2.a(noteSnapshot.a.b.getValue(), ChatMessage.class);
            activity.comments.add(note);
        }

        // The like button shows how many entries were just loaded.
        activity.likeFab.setCount(activity.comments.size());
    }

    @Override
    public void onCancelled(c.f.c.d.e_2 databaseError) {

    }
}
