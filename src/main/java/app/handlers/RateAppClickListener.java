/*
 * Opens the app's store page through a view intent, with the address built from the application's
 * package name, and then closes the rating dialog.
 */
package app.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.pelrotix.cookit.Menu;

public class RateAppClickListener implements View.OnClickListener {
    private final Menu menu;
    private final Dialog dialog;

    public RateAppClickListener(Menu menu, Dialog dialog) {
        this.menu = menu;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // getPackageName returns the installed application's package, so the page matches the
        // build that is running.
        String link = "https://play.google.com/store/apps/details?id=" + menu.getApplication().getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(link));
        menu.startActivity(intent);
        dialog.dismiss();
    }
}
