/*
 * Dismiss listener that has the saved list's adapter bind every row again whenever the dialog
 * closes, then calls dismiss on that same dialog.
 */
package app.handlers;

import android.content.DialogInterface;

import org.pelrotix.cookit.saved_item;

public class RefreshOnDismiss implements DialogInterface.OnDismissListener {
    public final saved_item savedItem;

    public RefreshOnDismiss(saved_item savedItem) {
        this.savedItem = savedItem;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        savedItem.adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
