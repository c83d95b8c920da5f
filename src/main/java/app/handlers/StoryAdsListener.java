package app.handlers;

import c.f.b.b.a.e.b_2;
import c.f.b.b.a.e.c_2;

import org.pelrotix.cookit.Show_Food_story;

/**
 * Keeps no reference to the screen, and a() does nothing.
 */
public class StoryAdsListener implements c_2 {

    public StoryAdsListener(Show_Food_story storyScreen) {

    }

    @Override
    public void a(b_2 status) {

    }
}
