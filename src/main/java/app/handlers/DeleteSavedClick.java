/*
 * Confirm button that starts saved_item's DeleteAllTask with a null argument, then closes the
 * dialog.
 */
package app.handlers;

import android.app.Dialog;
import android.view.View;

import org.pelrotix.cookit.saved_item;

public class DeleteSavedClick implements View.OnClickListener {
    public final saved_item savedItem;
    public final Dialog dialog;

    public DeleteSavedClick(saved_item savedItem, Dialog dialog) {
        this.savedItem = savedItem;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        savedItem.new DeleteAllTask(null).execute();
        dialog.dismiss();
    }
}
