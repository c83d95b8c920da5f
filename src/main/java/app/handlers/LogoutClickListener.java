/*
 * Handles the logout button by showing a wait toast, starting sign-out through Menu, then closing
 * the dialog.
 */
package app.handlers;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import org.pelrotix.cookit.Menu;

public class LogoutClickListener implements View.OnClickListener {
    public final Menu menu;
    public final Dialog dialog;

    public LogoutClickListener(Menu menu, Dialog dialog) {
        this.menu = menu;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // show progress while signing out
        Toast.makeText(menu,"Please wait... Logging Out",Toast.LENGTH_SHORT).show();
        // The dialog closes right after sign-out starts; the screen change happens later, when
        // sign-out completes.
        Menu.signOut3(menu);
        dialog.dismiss();
    }
}
