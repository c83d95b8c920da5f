/*
 * Handles the finished short-link request for a recipe. On success, it logs the recipe id and
 * sends the short link as plain text through the system share chooser. On failure, it shows an
 * "Unable to Share" toast.
 */
package app.handlers;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import org.pelrotix.cookit.show_case_receipe;

public class ShareRecipeCompleteListener implements OnCompleteListener<ShortDynamicLink> {
    public final show_case_receipe activity;

    public ShareRecipeCompleteListener(show_case_receipe activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<ShortDynamicLink> task) {
        if (task.isSuccessful()) {
            Log.d("Query",activity.recipeId);
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // The result's short link is sent as text.
            shareIntent.putExtra(Intent.EXTRA_TEXT, task.getResult().getShortLink().toString());
            shareIntent.setType("text/plain");
            // With a null title, the chooser uses the platform's default heading.
            Intent chooser = Intent.createChooser(shareIntent, null);
            activity.startActivity(chooser);
        } else {
            // Any failure ends here, including one where no link was produced.
            Toast.makeText(activity, "Unable to Share", Toast.LENGTH_SHORT).show();
        }
    }
}
