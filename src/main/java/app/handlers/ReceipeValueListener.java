package app.handlers;

import android.widget.Toast;

import app.food.model.FoodDetails;

import c.f.c.d.d_2;
import c.f.c.d.e_2;
import c.f.c.d.y;

import org.pelrotix.cookit.show_case_receipe;

/**
 * Fills the recipe screen from one snapshot, or leaves the screen when the record is not found.
 */
public class ReceipeValueListener  implements y {

    public final show_case_receipe receipeScreen;

    public ReceipeValueListener(show_case_receipe receipeScreen){
        this.receipeScreen =receipeScreen;
    }

    @Override
    public void onDataChange(d_2 dataSnapshot) {
        if (dataSnapshot.a()) {
            FoodDetails foodDetails = c.f.c.d.d.c.a.a_2.a(dataSnapshot.a.b.getValue(), FoodDetails.class);
            receipeScreen.foodNameView.setText(foodDetails.getFoodName());
            receipeScreen.courtesyView.setText(foodDetails.getCourtesyAuthor());
            receipeScreen.durationView.setText(foodDetails.getFoodDuration());

            receipeScreen.toolbar.setSubtitle(foodDetails.getFoodName());
            receipeScreen.nutritionView.setText(String.format("%s Kcals",
                    foodDetails.getFoodNutrition()));
            // The rating text must parse as an integer, e.g. "4" gives progress 4; anything else
            // throws NumberFormatException.
            receipeScreen.ratingBar.setProgress(Integer.parseInt(
                    foodDetails.getFoodRating()));
            show_case_receipe.setLikesText(receipeScreen, receipeScreen.likesView,
                    foodDetails.getNumberOfLikes());
            receipeScreen.introductionView.setText(
                    foodDetails.getFoodIntroductionDescription());


        } else {
            // Not-found case: a short toast, then back navigation closes the screen.
            Toast.makeText(receipeScreen, "Item not found",
                    Toast.LENGTH_SHORT).show();
            receipeScreen.onBackPressed();
        }
    }

    @Override
    public void onCancelled(e_2 databaseError) {

    }
}
