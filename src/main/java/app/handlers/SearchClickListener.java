/*
 * Click handler for a top-of-week item: it reads the title shown in the holder when tapped and
 * passes it to HomeScreen.queryFoodData as the search term.
 */
package app.handlers;

import android.view.View;

import app.handlers.adapter.TopWeekViewHolder;

import org.pelrotix.cookit.Home$3;

public class SearchClickListener implements View.OnClickListener {
    public final Home$3 home;
    public final TopWeekViewHolder holder;

    public SearchClickListener(Home$3 home, TopWeekViewHolder holder) {
        this.home = home;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        String foodName = holder.foodtitle.getText().toString();
        HomeScreen.queryFoodData(home.homeScreen, foodName);
    }
}
