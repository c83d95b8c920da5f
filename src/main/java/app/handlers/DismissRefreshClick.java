/*
 * Dialog button that tells the saved list's adapter its data changed, so every row is bound again
 * from the current list, then closes the dialog.
 */
package app.handlers;

import android.app.Dialog;
import android.view.View;

import org.pelrotix.cookit.saved_item;

public class DismissRefreshClick implements View.OnClickListener {
    public final saved_item savedItem;
    public final Dialog dialog;

    public DismissRefreshClick(saved_item savedItem, Dialog dialog) {
        this.savedItem = savedItem;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        savedItem.adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
