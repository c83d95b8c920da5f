/*
 * Data for one food story. Home$4 shows it as a card and reads only storytitle, storyname and
 * storyimage. Apart from the int order and rating, every field is a String, including the like
 * count and the date, so no parsing or validation happens here. The empty constructor leaves
 * everything null or zero, and the ten-argument constructor sets every field.
 */
package app.food.model;

public class StoryItem {
    public int foodStoryOrder;
    /**
     * Text here, unlike FoodSuggestion.likes, which is an int.
     */
    public String numberOfLikes;
    public int rating;
    public String duration;
    public String storyname;
    public String storytitle;
    public String storysource;
    /**
     * Kept as raw text; no date format is parsed or enforced.
     */
    public String storydate;
    public String storydescription;
    public String storyimage;

    public StoryItem() {
    }

    public int getFoodStoryOrder() {
        return foodStoryOrder;
    }

    public void setFoodStoryOrder(int foodStoryOrder) {
        this.foodStoryOrder = foodStoryOrder;
    }

    /**
     * The eight Strings come first, in an order different from the field declarations, followed by
     * order and rating. The parameter named fooOrder is stored in foodStoryOrder.
     */
    public StoryItem(String storyname, String storytitle, String storysource, String storydate, String storydescription, String storyimage, String duration,String numberOfLikes,int fooOrder,int rating) {
        this.storyname = storyname;
        this.storytitle = storytitle;
        this.storysource = storysource;
        this.storydate = storydate;
        this.storydescription = storydescription;
        this.storyimage = storyimage;
        this.duration = duration;
        this.numberOfLikes = numberOfLikes;
        this.foodStoryOrder = fooOrder;
        this.rating = rating;
    }

    public String getDuration() {
        return duration;
    }

    public String getNumberOfLikes() {
        return numberOfLikes;
    }

    public int getRating() {
        return rating;
    }

    public String getStorydate() {
        return storydate;
    }

    public String getStorydescription() {
        return storydescription;
    }

    public String getStoryimage() {
        return storyimage;
    }

    public String getStoryname() {
        return storyname;
    }

    public String getStorysource() {
        return storysource;
    }

    public String getStorytitle() {
        return storytitle;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setNumberOfLikes(String numberOfLikes) {
        this.numberOfLikes = numberOfLikes;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setStorydate(String storydate) {
        this.storydate = storydate;
    }

    public void setStorydescription(String storydescription) {
        this.storydescription = storydescription;
    }

    public void setStoryimage(String storyimage) {
        this.storyimage = storyimage;
    }

    public void setStoryname(String storyname) {
        this.storyname = storyname;
    }

    public void setStorysource(String storysource) {
        this.storysource = storysource;
    }

    public void setStorytitle(String storytitle) {
        this.storytitle = storytitle;
    }
}
