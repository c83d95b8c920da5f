/*
 * Click listener that closes the dialog passed in at construction; the click's view is not used.
 */
package app.handlers;

import android.app.Dialog;
import android.view.View;

import org.pelrotix.cookit.show_case_receipe;

public class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogListener(show_case_receipe activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
