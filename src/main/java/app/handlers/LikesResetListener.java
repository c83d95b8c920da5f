package app.handlers;

import android.widget.Toast;

import c.f.b.b.k.c_2;
import c.f.b.b.k.g_2;

public class LikesResetListener implements c_2<Void> {

    public final StoryLikesResetter parent;

    public LikesResetListener(StoryLikesResetter parent){
        this.parent = parent;
    }

    @Override
    public void onComplete( g_2<Void> task) {
        // Only a successful reset shows a toast; a failure shows nothing.
        if (task.d()) {
            Toast.makeText(parent.storyScreen, "succes", Toast.LENGTH_SHORT).show();
        }
    }
}
