/*
 * Sets the recipe screen's liked toolbar icon from a Firebase value: an existing snapshot shows
 * the liked icon and a missing one shows the unliked icon. A null menu skips the change, and a
 * cancelled read leaves the icon as it was.
 */
package app.handlers;

import android.view.Menu;
import android.view.MenuItem;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import org.pelrotix.cookit.R;
import org.pelrotix.cookit.show_case_receipe;

public class ReceipeLikeIconListener  implements ValueEventListener {

   public final Menu menu;

    public ReceipeLikeIconListener(show_case_receipe receipeScreen, Menu menu ){
        this.menu = menu;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // Only existence is checked, so any value at the watched path, even an empty string,
        // counts as liked.
        if (dataSnapshot.exists()) {
            if (menu != null) {
                MenuItem item = menu.findItem(R.id.liked_action_bar);
                item.setIcon(R.drawable.fav_liked);

            }
        } else {
            if (menu != null) {
                MenuItem item = menu.findItem(R.id.liked_action_bar);
                item.setIcon(R.drawable.fav_toolbar_unliked);
            }
        }
    }
    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
