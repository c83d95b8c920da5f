package app.handlers;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import org.pelrotix.cookit.show_case_receipe;

public class RecipeImageTarget extends c.d.a.g.a.c_2 {
    public final show_case_receipe activity;

    public RecipeImageTarget(show_case_receipe activity) {
        this.activity = activity;
    }

    /**
     * Each delivered resource is cast to Bitmap and appended to recipeBitmaps; the placeholder
     * callback does nothing.
     */
    @Override
    public void a(Object resource, c.d.a.g.b.b_2 transition) {
        Bitmap bitmap = (Bitmap) resource;
        activity.recipeBitmaps.add(bitmap);
    }

    @Override
    public void c(Drawable placeholder) {

    }
}
