/*
 * Card data for one suggested dish: a title, an image address and id, and int order, rating and
 * likes. Home$2 and Home$3 read the title, image address, rating and likes when they bind a card.
 * Neither adapter reads orderValue or image_id.
 */
package app.food.model;

public class FoodSuggestion {
    public int orderValue;
    public int likes;
    public int rating;
    public String foodtitle;
    public String image_url;
    public String image_id;


    public FoodSuggestion() {
    }

    /**
     * Parameter order (title, url, order, rating, likes, imgid) differs from field order; order is
     * stored in orderValue and imgid in image_id.
     */
    public FoodSuggestion(String foodtitle, String image_url,int order,int rating,int likes,String imgid) {
        this.foodtitle = foodtitle;
        this.image_url = image_url;
        this.orderValue = order;
        this.rating = rating;
        this.likes = likes;
        this.image_id = imgid;
    }

    public String getFoodtitle() {
        return foodtitle;
    }

    public String getImage_id() {
        return image_id;
    }

    public String getImage_url() {
        return image_url;
    }

    public int getLikes() {
        return likes;
    }

    public int getOrderValue() {
        return orderValue;
    }

    public int getRating() {
        return rating;
    }

    public void setFoodtitle(String foodtitle) {
        this.foodtitle = foodtitle;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setOrderValue(int orderValue) {
        this.orderValue = orderValue;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }
}
