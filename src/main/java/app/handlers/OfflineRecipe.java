/*
 * Plain holder for one offline_data row. It is filled either through the all-fields constructor or
 * field by field after the no-argument constructor, as getAllRecipes does. The fields are public
 * and mutable, and the adapters read them directly when binding.
 */
package app.handlers;

import java.util.ArrayList;

public class OfflineRecipe {


    public int recipeId;
    public String foodName;
    public ArrayList<String> instructionList;
    public ArrayList<String> imagePaths;
    public String authorName;
    public ArrayList<String> ingredientList;
    public String foodDuration;
    /**
     * Stored as a BLOB; a null array is stored as NULL.
     */
    public byte[] image;
    public String likes;
    public String foodIntro;
    public String rating;
    public String imageUrl;
    public String nutritionDetails;
    /**
     * A primitive, so it defaults to 0 and is never stored as NULL.
     */
    public long saveDate;


    public OfflineRecipe (int recipeId, String foodName,
                          ArrayList<String> instructionList,
                          ArrayList<String> imagePaths, String authorName,
                          ArrayList<String> ingredientList, String foodDuration,
                          byte[] image, String likes,
                          String foodIntro, String rating, String imageUrl, String nutritionDetails, long saveDate){

        this.recipeId = recipeId;
        this.foodName = foodName;
        this.instructionList = instructionList;
        this.imagePaths = imagePaths;
        this.authorName = authorName;
        this.ingredientList = ingredientList;
        this.foodDuration = foodDuration;
        this.image = image;
        this.likes = likes;
        this.foodIntro = foodIntro;
        this.rating = rating;
        this.imageUrl = imageUrl;
        this.nutritionDetails = nutritionDetails;
        this.saveDate = saveDate;
    }

    public OfflineRecipe(){}

}
