/*
 * Dialog button used from the swipe-delete callback: it has the saved list's adapter bind every
 * row again from its current data, then closes the dialog.
 */
package app.handlers;

import android.app.Dialog;
import android.view.View;

public class RefreshAndDismissClick implements View.OnClickListener {
    public final SwipeDeleteCallback owner;
    public final Dialog dialog;

    public RefreshAndDismissClick(SwipeDeleteCallback owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        owner.savedItem.adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
