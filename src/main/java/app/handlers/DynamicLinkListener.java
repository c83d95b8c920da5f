/*
 * Routes an incoming dynamic link once its lookup task finishes. The link's "category" query
 * parameter picks the destination and is compared without regard to case: "foodRecipe" opens a
 * search result and "foodStory" opens a food story, each given the "value" parameter. A missing
 * parameter or any other category shows a long error toast. A failed task shows a short one, and a
 * successful task with no pending link does nothing.
 */
package app.handlers;

import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import org.pelrotix.cookit.Menu;

public class DynamicLinkListener implements OnCompleteListener<PendingDynamicLinkData> {
    private final Menu menu;

    public DynamicLinkListener(Menu menu) {
        this.menu = menu;
    }

    @Override
    public void onComplete(Task<PendingDynamicLinkData> task) {
        if (task.isSuccessful()) {
            // A null result carries no link, so the method returns quietly without a toast.
            if (task.getResult() == null) {
                return;
            }
            // A link without a category or a value cannot be resolved either.
            if (task.getResult().getLink().getQueryParameter("category") == null
                    || task.getResult().getLink().getQueryParameter("value") == null) {
                Toast.makeText(menu, "Error!, Unable to Resolve Link", Toast.LENGTH_LONG).show();
                return;
            }
            // The category is read again in each test. "FOODRECIPE" and "foodrecipe" both match
            // this branch.
            if (task.getResult().getLink().getQueryParameter("category").equalsIgnoreCase("foodRecipe")) {
                String searchValue = task.getResult().getLink().getQueryParameter("value").toString();

                Menu.openSearchResult(menu, searchValue);
            } else if (task.getResult().getLink().getQueryParameter("category").equalsIgnoreCase("foodStory")) {
                String linkValue = task.getResult().getLink().getQueryParameter("value").toString();

                Menu.openFoodStory(menu, linkValue);
                Log.d("Parmater", linkValue);
            } else {
                Toast.makeText(menu, "Error!, Unable to Resolve Link", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(menu, "Unable to Resolve Link", Toast.LENGTH_SHORT).show();
        }

    }
}
