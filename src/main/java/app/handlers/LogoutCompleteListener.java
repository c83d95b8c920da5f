/*
 * Handles the end of sign-out. If the task succeeded, it shows a confirmation toast, starts
 * MainActivity and finishes Menu. A failed task leaves the screen as it is.
 */
package app.handlers;

import android.content.Intent;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import org.pelrotix.cookit.MainActivity;
import org.pelrotix.cookit.Menu;

public class LogoutCompleteListener implements OnCompleteListener<Void> {
    public final Menu menu;

    public LogoutCompleteListener(Menu menu) {
        this.menu = menu;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            // go back to MainActivity once signed out
            Toast.makeText(menu.getApplicationContext(), "Account Logged Out Successfully", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(menu.getApplicationContext(),MainActivity.class);
            menu.startActivity(intent);
            // Finishing Menu takes it off the back stack, so Back from MainActivity does not
            // return to it.
            menu.finish();
        }
    }
}
