/*
 * Validates the username typed in a dialog, then runs Menu's recipe search for it and closes the
 * dialog. Blank input leaves the dialog open and shows an "Enter Username" toast.
 */
package app.handlers;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import org.pelrotix.cookit.Menu;

public class UsernameSaveListener implements View.OnClickListener {
    public final EditText usernameInput;
    public final Menu menu;
    public final Dialog dialog;

    public UsernameSaveListener(Menu menu, EditText usernameInput, Dialog dialog) {
        this.menu = menu;
        this.usernameInput = usernameInput;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        // Whitespace-only input counts as empty here, but text that passes is sent untrimmed, so "
        // bob " is searched as "  bob ".
        if(!usernameInput.getText().toString().trim().isEmpty()) {
            String username = usernameInput.getText().toString();
            Menu.searchRecipes(menu, username);
            dialog.dismiss();
        }else{
            Toast.makeText(menu,"Enter Username",Toast.LENGTH_SHORT).show();
        }
    }
}
