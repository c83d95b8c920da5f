/*
 * Fills the recipe screen's views from a FoodDetails read out of a Firebase snapshot. If the
 * snapshot is missing, it shows a toast and leaves the screen through onBackPressed. The food name
 * appears twice, in its text view and as the toolbar subtitle.
 */
package app.handlers;

import android.widget.Toast;

import app.food.model.FoodDetails;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import org.pelrotix.cookit.show_case_receipe;

public class ReceipeValueListener  implements ValueEventListener {

    public final show_case_receipe receipeScreen;

    public ReceipeValueListener(show_case_receipe receipeScreen){
        this.receipeScreen =receipeScreen;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot.exists()) {
            FoodDetails foodDetails = dataSnapshot.getValue(FoodDetails.class);
            receipeScreen.foodName.setText(foodDetails.getFoodName());
            receipeScreen.courtesy.setText(foodDetails.getCourtesyAuthor());
            receipeScreen.duration.setText(foodDetails.getFoodDuration());

            receipeScreen.toolbar.setSubtitle(foodDetails.getFoodName());
            // Adds a unit to the nutrition value, so "250" is shown as "250 Kcals".
            receipeScreen.nutrition.setText(String.format("%s Kcals",
                    foodDetails.getFoodNutrition()));
            // The rating is stored as text and has to parse as an integer: "4" sets the progress
            // to 4, while any other text throws NumberFormatException here.
            receipeScreen.ratingBar.setProgress(Integer.parseInt(
                    foodDetails.getFoodRating()));
            // The screen's static helper formats the like count and puts it into the given view.
            show_case_receipe.setLikesText(receipeScreen, receipeScreen.likes,
                    foodDetails.getNumberOfLikes());
            receipeScreen.introduction.setText(
                    foodDetails.getFoodIntroductionDescription());


        } else {
            Toast.makeText(receipeScreen, "Item not found",
                    Toast.LENGTH_SHORT).show();
            receipeScreen.onBackPressed();
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
