/*
 * Closes the given dialog when clicked. The Menu passed to the constructor is not kept.
 */
package app.handlers;

import android.app.Dialog;
import android.view.View;

import org.pelrotix.cookit.Menu;

public class DismissClickListener implements View.OnClickListener {
    private final Dialog dialog;

    public DismissClickListener(Menu menu, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
