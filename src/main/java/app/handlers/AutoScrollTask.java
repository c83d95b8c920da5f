/*
 * Moves the activity's image pager on by one page per run, using the static foodStoryIndex it
 * shares with the activity.
 */
package app.handlers;

import java.util.List;

import org.pelrotix.cookit.Show_Food_story;

public class AutoScrollTask implements Runnable {
    public final Show_Food_story activity;
    public final List<?> items;

    public AutoScrollTask(Show_Food_story activity, List<?> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void run() {
        if (Show_Food_story.foodStoryIndex == items.size())
            Show_Food_story.foodStoryIndex = 0;

        // Post-increment shows page foodStoryIndex and then advances it. With 3 items the pages go
        // 0, 1, 2, then index 3 resets to 0.
        activity.imagePager.setCurrentItem(Show_Food_story.foodStoryIndex++, true);
    }
}
