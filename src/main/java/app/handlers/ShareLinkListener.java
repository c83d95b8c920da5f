/*
 * Completion callback for building a short dynamic link. On success it shares the link as plain
 * text through the system share chooser; on failure it shows a short snackbar on the story screen.
 */
package app.handlers;

import android.content.Intent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import com.google.android.material.snackbar.Snackbar;

import org.pelrotix.cookit.Show_Food_story;

public class ShareLinkListener implements OnCompleteListener<ShortDynamicLink> {

    public final Show_Food_story storyScreen;

    public ShareLinkListener(Show_Food_story storyScreen) {
        this.storyScreen = storyScreen;
    }

        @Override
        public void onComplete( Task<ShortDynamicLink> task) {
            if (task.isSuccessful()) {
                Intent float_share = new Intent();
                float_share.setAction(Intent.ACTION_SEND);
                // Only the short link itself is put in the shared text.
                float_share.putExtra(Intent.EXTRA_TEXT, task.getResult().getShortLink().toString());
                float_share.setType("text/plain");
                // The chooser makes the user pick a target app every time, and the null title
                // leaves the chooser's default heading.
                Intent shareIntent = Intent.createChooser(float_share, null);
                storyScreen.startActivity(shareIntent);
            } else {
                Snackbar.make(storyScreen.cardView.getRootView(), "Unable" +
                                " to " + "" +
                                "create " +
                                "share" +
                                " link, " +
                                "Try " +
                                "again",
                        Snackbar.LENGTH_SHORT).show();
            }

        }
    }
