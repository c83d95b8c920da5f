/*
 * Pairs one ingredient text, stored in the field spelled ingrident, with an int steps, the same
 * shape as CookingStep; the empty constructor leaves null and zero.
 */
package app.food.model;

public class Ingredient {
    public String ingrident;
    public int steps;

    public Ingredient() {
    }

    public Ingredient(String ingrident, int steps) {
        this.ingrident = ingrident;
        this.steps = steps;
    }

    public String getIngrident() {
        return ingrident;
    }

    public int getSteps() {
        return steps;
    }

    public void setIngrident(String ingrident) {
        this.ingrident = ingrident;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }
}
