/*
 * When a dialog is dismissed, dismisses it and tells the saved-items adapter, reached through the
 * owning SwipeDeleteCallback, to redraw its whole list.
 */
package app.handlers;

import android.content.DialogInterface;

public class DismissRefreshListener implements DialogInterface.OnDismissListener {
    private final SwipeDeleteCallback owner;

    DismissRefreshListener(SwipeDeleteCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        dialog.dismiss();
        owner.savedItem.adapter.notifyDataSetChanged();
    }
}
