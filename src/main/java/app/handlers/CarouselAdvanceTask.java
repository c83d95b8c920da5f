/*
 * Advances an image pager one slide per run and wraps back to the first slide after the last,
 * keeping the position in a static counter on the activity class.
 */
package app.handlers;

import java.util.List;

import org.pelrotix.cookit.show_case_receipe;

public class CarouselAdvanceTask implements Runnable {
    public final show_case_receipe activity;
    public final List items;

    public CarouselAdvanceTask(show_case_receipe activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void run() {
        // start over at the first slide after the last one
        if (show_case_receipe.currentSlide == items.size()) {
            show_case_receipe.currentSlide = 0;
        }
        // The post-increment shows the current index and then moves the counter on; with 3 items,
        // runs show 0, 1, 2, and the fourth run sees 3, resets it and shows 0 again.
        activity.imagePager.setCurrentItem(show_case_receipe.currentSlide++,true);
    }
}
