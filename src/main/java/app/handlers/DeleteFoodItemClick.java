/*
 * Confirm button for deleting one swiped recipe: it runs the saved screen's DeleteItemTask on the
 * recipe at the captured position, then closes the dialog.
 */
package app.handlers;

import android.app.Dialog;
import android.view.View;

public class DeleteFoodItemClick implements View.OnClickListener {
    public final SwipeDeleteCallback owner;
    public final int position;
    public final Dialog dialog;

    public DeleteFoodItemClick(SwipeDeleteCallback owner, int position, Dialog dialog) {
        this.owner = owner;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The recipe is looked up at click time, so position must still index recipes.
        owner.savedItem.new DeleteItemTask(owner.savedItem.recipes.get(position), position, owner.savedItem).execute();
        dialog.dismiss();
    }
}
