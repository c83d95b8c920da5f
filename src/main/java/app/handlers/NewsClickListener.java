/*
 * Click handler for a news item on the home screen: it saves the item's position and a link value
 * of "cancel" in the FoodStory preferences, then starts Show_Food_story.
 */
package app.handlers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import org.pelrotix.cookit.Home$4;
import org.pelrotix.cookit.Show_Food_story;

public class NewsClickListener implements View.OnClickListener {
    public final Home$4 fragment;
    public final int position;

    public NewsClickListener(Home$4 fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.homeScreen.getActivity(), Show_Food_story.class);

        Context context = fragment.homeScreen.getActivity();
        SharedPreferences sharedPref = context.getSharedPreferences("FoodStory", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // The position is the one captured when this listener was made, not read from the view.
        editor.putInt("food", position);
        editor.putString("link", "cancel");
        // apply updates the in-memory preferences at once, so the story screen reads these values
        // when it starts.
        editor.apply();

        fragment.homeScreen.startActivity(intent);
    }
}
