package app.handlers;

import android.widget.Toast;

import org.pelrotix.cookit.Show_Food_story;

public class SuccessToastListener implements com.google.android.gms.tasks.OnCompleteListener<Void> {
    public final Show_Food_story activity;

    public SuccessToastListener(Show_Food_story activity) {
        this.activity = activity;
    }

    /**
     * Shows "Success" whenever the task completes; the task's outcome is not checked.
     */
    @Override
    public void onComplete(com.google.android.gms.tasks.Task<Void> task) {
        Toast.makeText(activity, "Success", Toast.LENGTH_SHORT).show();
    }
}
