/*
 * Completion callback for the likes-count write that StoryLikesResetter starts: a successful task
 * shows a short toast on the story screen, and a failed one does nothing.
 */
package app.handlers;

import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class LikesResetListener implements OnCompleteListener<Void> {

    public final StoryLikesResetter parent;

    public LikesResetListener(StoryLikesResetter parent){
        this.parent = parent;
    }

    @Override
    public void onComplete( Task<Void> task) {
        if (task.isSuccessful()) {
            Toast.makeText(parent.storyScreen, "succes", Toast.LENGTH_SHORT).show();
        }
    }
}
