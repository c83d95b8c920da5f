package app.handlers;

import android.widget.Toast;

import org.pelrotix.cookit.Menu;

public class DisplayNameUpdateListener implements c.f.b.b.k.c_2<Void> {
    private final Menu menu;

    DisplayNameUpdateListener(Menu menu) {
        this.menu = menu;
    }

    @Override
    public void onComplete(c.f.b.b.k.g_2<Void> task) {
        // The success branch returns to home. The other branch leaves the user on this screen to
        // try again.
        if (task.d()) {

            Toast.makeText(menu, "Display name Updated Successfully", Toast.LENGTH_LONG).show();
            Menu.showHome(menu);
        } else {

            Toast.makeText(menu, "Ops! Unable to Update, Try again..", Toast.LENGTH_SHORT).show();
        }
    }
}
