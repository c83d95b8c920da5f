package app.handlers;

import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import org.pelrotix.cookit.show_case_receipe;

public class CommentSentListener implements OnCompleteListener<Void> {
    private final show_case_receipe activity;

    public CommentSentListener(show_case_receipe activity) {
        this.activity = activity;
    }

    /**
     * Confirms with a short toast once the send task completes.
     * A failed send shows "Unable to Send Comment" instead.
     */
    @Override
    public void onComplete(Task<Void> task) {
        if (!task.isSuccessful()) {
            Toast.makeText(activity, "Unable to Send Comment", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(activity, "Comment Sent", Toast.LENGTH_SHORT).show();
    }
}
