/*
 * Click handler for a saved-recipe row: it stores the row's position as a string under
 * DataBasePosition in the DatabaseInfo preferences, then opens the saved screen through the
 * adapter.
 */
package app.handlers;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

public class DatabasePositionClick implements View.OnClickListener {
    public final SavedFoodAdapter adapter;
    public final int position;

    public DatabasePositionClick(SavedFoodAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // get throws if position no longer falls within foods at click time.
        OfflineRecipe currentItem = adapter.foods.get(position);
        String positionString = String.valueOf(position);

        SharedPreferences sharedPref = adapter.context.getSharedPreferences("DatabaseInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("DataBasePosition", positionString);
        // apply writes to disk later but updates the in-memory values at once, so the screen
        // opened next reads the new position.
        editor.apply();

        adapter.openSavedScreen(adapter.context);
    }
}
