package app.handlers;

import android.widget.Toast;

import org.pelrotix.cookit.Show_Food_story;

public class SuccessToastListener implements com.google.android.gms.tasks.OnCompleteListener<Void> {
    public final Show_Food_story activity;

    public SuccessToastListener(Show_Food_story activity) {
        this.activity = activity;
    }

    /**
     * Shows "Success" when the task succeeds, and "Unable to Send Comment" when it fails.
     */
    @Override
    public void onComplete(com.google.android.gms.tasks.Task<Void> task) {
        if (!task.isSuccessful()) {
            Toast.makeText(activity, "Unable to Send Comment", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(activity, "Success", Toast.LENGTH_SHORT).show();
    }
}
