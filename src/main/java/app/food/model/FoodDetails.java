/*
 * Describes one dish with nine String fields: name, author credit, duration, save and like counts,
 * description, rating, image address and nutrition. Counts and rating are kept as text, and
 * nothing here parses or checks them, so a caller that needs numbers must convert them itself. The
 * empty constructor leaves all fields null, and the nine-argument constructor sets each field from
 * the parameter of the same name.
 */
package app.food.model;

public class FoodDetails {

    public String foodName;

    public String courtesyAuthor;

    public String foodDuration;

    /**
     * Text, not a number, so any value a source supplies is kept unchanged, including empty or
     * non-numeric text.
     */
    public String numberOfSaves;

    public String numberOfLikes;

    public String foodIntroductionDescription;

    /**
     * Rating as text here, unlike FoodSuggestion.rating and StoryItem.rating, which are ints.
     */
    public String foodRating;

    /**
     * The accessor pair getImage_url and setImage_url keeps the underscore, so the property name
     * matches FoodSuggestion's image_url.
     */
    public String image_url;

    public String foodNutrition;

    public String getCourtesyAuthor() {
        return courtesyAuthor;
    }

    public String getFoodDuration() {
        return foodDuration;
    }

    public String getFoodIntroductionDescription() {
        return foodIntroductionDescription;
    }

    public String getFoodName() {
        return foodName;
    }

    public String getFoodNutrition() {
        return foodNutrition;
    }

    public String getFoodRating() {
        return foodRating;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getNumberOfLikes() {
        return numberOfLikes;
    }

    public String getNumberOfSaves() {
        return numberOfSaves;
    }

    public void setCourtesyAuthor(String courtesyAuthor) {
        this.courtesyAuthor = courtesyAuthor;
    }

    public void setFoodDuration(String foodDuration) {
        this.foodDuration = foodDuration;
    }

    public void setFoodIntroductionDescription(String foodIntroductionDescription) {
        this.foodIntroductionDescription = foodIntroductionDescription;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public void setFoodNutrition(String foodNutrition) {
        this.foodNutrition = foodNutrition;
    }

    public void setFoodRating(String foodRating) {
        this.foodRating = foodRating;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setNumberOfLikes(String numberOfLikes) {
        this.numberOfLikes = numberOfLikes;
    }

    public void setNumberOfSaves(String numberOfSaves) {
        this.numberOfSaves = numberOfSaves;
    }

    public FoodDetails(){
    }
    /**
     * All nine parameters are Strings and are assigned purely by position, so a call that passes
     * them in the wrong order compiles and stores values in the wrong fields.
     */
    public FoodDetails(String foodName, String courtesyAuthor, String foodDuration, String numberOfSaves, String numberOfLikes, String foodIntroductionDescription, String foodRating, String image_url,String foodNutrition) {
        this.foodName = foodName;
        this.courtesyAuthor = courtesyAuthor;
        this.foodDuration = foodDuration;
        this.numberOfSaves = numberOfSaves;
        this.numberOfLikes = numberOfLikes;
        this.foodIntroductionDescription = foodIntroductionDescription;
        this.foodRating = foodRating;
        this.image_url = image_url;
        this.foodNutrition = foodNutrition;
    }
}
