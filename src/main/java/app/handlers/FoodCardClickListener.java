/*
 * Click handler for a food card: it reads the title shown in the card's holder at click time and
 * passes it to HomeScreen.queryFoodData as the search term.
 */
package app.handlers;

import android.view.View;

import app.handlers.adapter.FoodCardViewHolder;

import org.pelrotix.cookit.Home$2;

public class FoodCardClickListener implements View.OnClickListener {
    public final Home$2 home;
    public final FoodCardViewHolder holder;

    public FoodCardClickListener(Home$2 home, FoodCardViewHolder holder) {
        this.home = home;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        String itemName = holder.FoodTitle.getText().toString();
        HomeScreen.queryFoodData(home.homeScreen, itemName);
    }
}
