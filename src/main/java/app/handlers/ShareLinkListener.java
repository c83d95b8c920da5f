package app.handlers;

import android.content.Intent;

import c.f.b.b.k.c_2;
import c.f.b.b.k.g_2;
import c.f.c.f.a.p;
import c.f.c.f.e_2;

import com.google.android.material.snackbar.Snackbar;

import org.pelrotix.cookit.Show_Food_story;

/**
 * Receives the share-link task for the story screen and starts the share from its result.
 */
public class ShareLinkListener implements c_2<e_2> {

    public final Show_Food_story storyScreen;

    public ShareLinkListener(Show_Food_story storyScreen) {
        this.storyScreen = storyScreen;
    }

        @Override
        public void onComplete( g_2<e_2> task) {
            // On success, the result's a field, as a string, is shared as plain text through a
            // system chooser with no title.
            if (task.d()) {
                Intent float_share = new Intent();
                float_share.setAction(Intent.ACTION_SEND);
                float_share.putExtra(Intent.EXTRA_TEXT, ((p) task.b()).a.toString());
                float_share.setType("text/plain");
                Intent shareIntent = Intent.createChooser(float_share, null);
                storyScreen.startActivity(shareIntent);
            } else {
                Snackbar.a(storyScreen.cardView.getRootView(), "Unable" +
                                " to " + "" +
                                "create " +
                                "share" +
                                " link, " +
                                "Try " +
                                "again",
                        Snackbar.LENGTH_SHORT);
            }

        }
    }
