package app.handlers;

import org.pelrotix.cookit.show_case_receipe;

/**
 * Collects each child value into slideUrls, then builds the slider and starts the slideshow.
 */
public class RecipeDataListener implements c.f.c.d.y {

    public final show_case_receipe activity;
    public RecipeDataListener(show_case_receipe activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(c.f.c.d.d_2 snapshot) {
        // read every child value as a string and collect it for the slides
        for (c.f.c.d.d_2 dataSnapshots : snapshot.b()) {
            String video = c.f.c.d.d.c.a.a_2.a(dataSnapshots.a.b.getValue(), String.class);

            activity.slideUrls.add(video);
        }
        // Entries are appended, so a repeated callback adds to what slideUrls already holds.
        show_case_receipe.setupImageSlider(activity,activity.slideUrls);
        show_case_receipe.startSlideShow(activity,activity.slideUrls);
    }

    @Override
    public void onCancelled(c.f.c.d.e_2 error) {

    }
}
