/*
 * Decides where the launch screen goes, based on the extras of the intent that started
 * MainActivity2. It collects every extra as a key and string value, then takes the values of the
 * keys "category" and "searchvalue", matched without regard to case. With no extras, either value
 * missing, or no signed-in user, it routes to the start screen. Otherwise "foodrecipe" loads food
 * suggestions and any other category loads a food category.
 */
package app.handlers;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.pelrotix.cookit.MainActivity2;

public class SplashRunnable implements Runnable {

    private final MainActivity2 activity;

    public SplashRunnable(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        List<String> items = new ArrayList<>();
        List<String> itemKeys = new ArrayList<>();
        String category = "";
        String searchValue = "";

        Bundle extras = activity.getIntent().getExtras();

        if (extras != null) {
            items.clear();
            itemKeys.clear();

            Iterator<String> it = extras.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                // getString returns null for an extra that is not a string, so such keys add null
                // to items.
                String value = activity.getIntent().getExtras().getString(key);
                items.add(value); //assuming all elements are strings
                itemKeys.add(key);

                Log.d("message", key + value);

            }


            for (int i = 0; i < itemKeys.size(); i++) {
                if (itemKeys.get(i).toString().equalsIgnoreCase("category")) {
                    category = items.get(i);
                }

            }


            // Keys are matched without regard to case, so if two keys match, the later one in
            // iteration order wins.
            for (int i = 0; i < itemKeys.size(); i++) {
                if (itemKeys.get(i).toString().equalsIgnoreCase("searchvalue")) {
                    searchValue = items.get(i);
                }


            }

            Log.d("Category", category);
            Log.d("SearchValue", searchValue);

            // Only the category is trimmed, so a search value made of spaces still passes this
            // check.
            if (category.trim().isEmpty() || searchValue.isEmpty() || !MainActivity2.hasSignedInUser(activity)) {
                MainActivity2.routeToStartScreen(activity);

            } else {
                if (category.equalsIgnoreCase("foodrecipe")) {
                    MainActivity2.loadFoodSuggestions(activity, searchValue);

                } else {
                    MainActivity2.loadFoodCategory(activity, searchValue);
                }

            }


        } else {

            MainActivity2.routeToStartScreen(activity);

        }
    }
}
