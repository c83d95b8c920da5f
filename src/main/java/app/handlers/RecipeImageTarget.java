/*
 * Glide target that receives each loaded image as a Bitmap and appends it to the activity's
 * bitmaps list.
 */
package app.handlers;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import org.pelrotix.cookit.show_case_receipe;

public class RecipeImageTarget extends CustomTarget {
    public final show_case_receipe activity;

    public RecipeImageTarget(show_case_receipe activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        // The cast needs the request to produce a Bitmap; any other resource type throws a
        // ClassCastException here.
        Bitmap bitmap = (Bitmap) resource;
        activity.bitmaps.add(bitmap);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {

    }
}
