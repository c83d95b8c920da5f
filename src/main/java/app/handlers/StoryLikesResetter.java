package app.handlers;

import c.f.c.d.d_2;
import c.f.c.d.e_2;
import c.f.c.d.y;

import org.pelrotix.cookit.Show_Food_story;

public class StoryLikesResetter  implements y {

    public final Show_Food_story storyScreen;

    public StoryLikesResetter(Show_Food_story storyScreen) {
        this.storyScreen = storyScreen;
    }

    @Override
    public void onDataChange(d_2 dataSnapshot) {
        // Nothing happens when the snapshot check passes. Otherwise numberOfLikes is written as
        // the string "0".
        if (dataSnapshot.a()) {
            return;
        }
        c.c.a.a.a_2.b("FoodStory")
                .b(storyScreen.foodKey)
                .b("numberOfLikes").a((Object) "0")
                .a(new LikesResetListener(this));

    }

    @Override
    public void onCancelled(e_2 databaseError) {

    }
}
