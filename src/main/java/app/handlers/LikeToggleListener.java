package app.handlers;

import android.view.MenuItem;

import org.pelrotix.cookit.R;
import org.pelrotix.cookit.show_case_receipe;

public class LikeToggleListener implements c.f.c.d.y {
    private final MenuItem menuItem;
    private final show_case_receipe activity;
    private final c.f.c.d.i_2 likesRef;
    private final c.f.c.b.t user;

    public LikeToggleListener(show_case_receipe activity, MenuItem menuItem, c.f.c.d.i_2 likesRef, c.f.c.b.t user) {
        this.activity = activity;
        this.menuItem = menuItem;
        this.likesRef = likesRef;
        this.user = user;
    }

    /**
     * Toggles the user's like at "Food Data"/foodId/"likes"/user.q(). The first branch writes null
     * and decreases the count; the other writes an empty string and increases it. The count and
     * icon change before the write.
     */
    @Override
    public void onDataChange(c.f.c.d.d_2 dataSnapshot) {

        if (dataSnapshot.a()) {
            activity.updateLikes("decrease");
            menuItem.setIcon(R.drawable.fav_toolbar_unliked);
            likesRef.b("Food Data").b(activity.foodId).b("likes").b(user.q()).a((Object) null);


        } else {
            activity.updateLikes("increase");
            menuItem.setIcon(R.drawable.fav_liked);
            likesRef.b("Food Data").b(activity.foodId).b("likes").b(user.q()).a((Object) "");
        }
    }

    @Override
    public void onCancelled(c.f.c.d.e_2 databaseError) {
        //Do Nothing
    }
}
