package app.handlers;

import android.util.Log;
import android.widget.Toast;

import org.pelrotix.cookit.Menu;

public class DynamicLinkListener implements c.f.b.b.k.c_2<c.f.c.f.d_2> {
    private final Menu menu;

    DynamicLinkListener(Menu menu) {
        this.menu = menu;
    }

    @Override
    public void onComplete(c.f.b.b.k.g_2<c.f.c.f.d_2> task) {
        if (task.d()) {
            // A null b() ends here without any message.
            if (task.b() == null) {
                return;
            }
            // category is matched ignoring case: foodRecipe opens a search result, foodStory opens
            // a food story, and anything else shows an error toast. In both cases "value" is the
            // item passed on.
            if (task.b().a().getQueryParameter("category").equalsIgnoreCase("foodRecipe")) {
                String searchValue = task.b().a().getQueryParameter("value").toString();

                Menu.openSearchResult(menu, searchValue);
            } else if (task.b().a().getQueryParameter("category").equalsIgnoreCase("foodStory")) {
                String linkValue = task.b().a().getQueryParameter("value").toString();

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
