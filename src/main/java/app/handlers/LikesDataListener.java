package app.handlers;

import org.pelrotix.cookit.show_case_receipe;

public class LikesDataListener implements c.f.c.d.y {
    public final show_case_receipe activity;

    public LikesDataListener(show_case_receipe activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(c.f.c.d.d_2 snapshot) {
        // When snapshot.a() is true the stored value is left alone; only otherwise is the counter
        // written, as the string "0".
        if (snapshot.a()) {
            return;
        }
        // set the recipe's like counter to "0"
        c.c.a.a.a_2.b("Food Data").b(activity.recipeName).b("numberOfLikes").a((Object) "0").a(new LikesInitCompleteListener(this));
    }

    @Override
    public void onCancelled(c.f.c.d.e_2 error) {

    }
}
