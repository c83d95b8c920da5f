/*
 * Reports the result of a display-name update task. On success it shows a long toast and returns
 * to the home screen through Menu.showHome; on failure it shows a short retry toast and stays on
 * the current screen.
 */
package app.handlers;

import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import org.pelrotix.cookit.Menu;

public class DisplayNameUpdateListener implements OnCompleteListener<Void> {
    private final Menu menu;

    public DisplayNameUpdateListener(Menu menu) {
        this.menu = menu;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {

            Toast.makeText(menu, "Display name Updated Successfully", Toast.LENGTH_LONG).show();
            Menu.showHome(menu);
        } else {

            Toast.makeText(menu, "Ops! Unable to Update, Try again..", Toast.LENGTH_SHORT).show();
        }
    }
}
