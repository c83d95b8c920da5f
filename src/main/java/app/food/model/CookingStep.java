/*
 * Holds one cooking instruction and an int named steps; the empty constructor leaves instructions
 * null and steps zero.
 */
package app.food.model;

public class CookingStep {
    public String instructions;
    public int steps;

    public CookingStep() {
    }

    public CookingStep(String instructions, int steps) {
        this.instructions = instructions;
        this.steps = steps;
    }

    public String getInstructions() {
        return instructions;
    }

    public int getSteps() {
        return steps;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }
}
