/*
 * Collects the string values of a recipe's child nodes from the realtime database into the
 * activity's imageUrls list. It then builds the image slider and loads the images from that list.
 */
package app.handlers;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import org.pelrotix.cookit.show_case_receipe;

public class RecipeDataListener implements ValueEventListener {

    public final show_case_receipe activity;
    public RecipeDataListener(show_case_receipe activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // read every child value as a string and collect it for the slides
        for (DataSnapshot dataSnapshots : snapshot.getChildren()) {
            String video = dataSnapshots.getValue(String.class);

            activity.imageUrls.add(video);
        }
        // The slider is set up first, then the images load; both calls are given the same list
        // that was just filled.
        show_case_receipe.setupImageSlider(activity,activity.imageUrls);
        show_case_receipe.loadImages(activity,activity.imageUrls);
    }

    @Override
    public void onCancelled(DatabaseError error) {

    }
}
