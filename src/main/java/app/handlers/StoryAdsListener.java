/*
 * Ads initialization callback for the story screen; it ignores both the screen argument and the
 * initialization status, so nothing runs on completion.
 */
package app.handlers;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import org.pelrotix.cookit.Show_Food_story;

public class StoryAdsListener implements OnInitializationCompleteListener {

    public StoryAdsListener(Show_Food_story storyScreen) {

    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {

    }
}
