/*
 * On click, starts the activity's save-recipe task and then closes the dialog.
 */
package app.handlers;

import android.app.Dialog;
import android.view.View;

import org.pelrotix.cookit.show_case_receipe;

public class StartTaskDismissListener implements View.OnClickListener {
    public final show_case_receipe activity;
    public final Dialog dialog;
    public StartTaskDismissListener(show_case_receipe activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // SaveRecipeTask is an inner class, so it needs the activity instance; a new task is built
        // on every click.
        activity.new SaveRecipeTask().execute();
        dialog.dismiss();
    }
}
