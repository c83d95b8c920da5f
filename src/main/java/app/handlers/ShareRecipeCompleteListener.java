package app.handlers;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import org.pelrotix.cookit.show_case_receipe;

/**
 * Shares the task result as plain text when task.d() is true, otherwise shows "Unable to Share".
 */
public class ShareRecipeCompleteListener implements c.f.b.b.k.c_2<c.f.c.f.e_2> {
    public final show_case_receipe activity;

    public ShareRecipeCompleteListener(show_case_receipe activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(c.f.b.b.k.g_2<c.f.c.f.e_2> task) {
        if (task.d()) {
            Log.d("Query",activity.recipeName);
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // The result is cast to c.f.c.f.a.p and its field a is sent as text.
            shareIntent.putExtra(Intent.EXTRA_TEXT, ((c.f.c.f.a.p) task.b()).a.toString());
            shareIntent.setType("text/plain");
            // A null title leaves the chooser with its default heading.
            Intent chooser = Intent.createChooser(shareIntent, null);
            activity.startActivity(chooser);
        } else {
            Toast.makeText(activity, "Unable to Share", Toast.LENGTH_SHORT).show();
        }
    }
}
