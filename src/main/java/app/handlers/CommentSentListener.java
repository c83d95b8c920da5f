package app.handlers;

import android.widget.Toast;

import org.pelrotix.cookit.show_case_receipe;

public class CommentSentListener implements c.f.b.b.k.c_2<Void> {
    private final show_case_receipe activity;

    public CommentSentListener(show_case_receipe activity) {
        this.activity = activity;
    }

    /**
     * Confirms with a short toast once the send task completes.
     */
    @Override
    public void onComplete(c.f.b.b.k.g_2<Void> task) {
        Toast.makeText(activity, "Comment Sent", Toast.LENGTH_SHORT).show();
    }
}
