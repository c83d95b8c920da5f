/*
 * Click listener that only dismisses the dialog it was given, and keeps no other state.
 */
package app.handlers;

import android.app.Dialog;
import android.view.View;

import org.pelrotix.cookit.Menu;

public class DismissOptionsDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissOptionsDialogListener(Menu menu, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
