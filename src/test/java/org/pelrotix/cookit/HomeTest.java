/*
 * Checks Menu's home tab against data put in the database first. card, story and recipe write
 * entries under Suggestion Today or Top Week, FoodStory and Food Data, idling after each so
 * listeners see them. A test then starts Menu and reads rows through item and text. Taps are
 * checked by the next started intent and the Search_Result value in myPrefs, or by the latest
 * toast when nothing starts. setLocalHour moves the default time zone so the greeting can be
 * checked for any hour.
 */
package org.pelrotix.cookit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;

import app.handlers.HomeScreen;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** The home tab, its card taps and search. */
public class HomeTest extends AppTestBase {

    /** The home tab: name, lists with their texts, and the placeholders hidden once the suggestions load. */
    @Test
    public void homeShowsUserAndLists() {
        signIn("Ana");
        card("Suggestion Today", "a", "Tomato Soup", 2, 5, 0);
        // Pancakes has order 1 and Tomato Soup order 2, so Pancakes is row 0 though it was written
        // second: rows follow orderValue, not key or write order.
        card("Suggestion Today", "b", "Pancakes", 1, 4, 7);
        card("Top Week", "a", "Green Salad", 1, 3, 2);
        story("1", 1, "A morning at the market", "Market");
        Menu menu = start(Menu.class);

        assertEquals("Hi Ana,", text(menu.findViewById(R.id.usernmae)));
        View first = item(menu, R.id.suggestion_today_recyclerview, 0);
        assertEquals("Pancakes", text(first.findViewById(R.id.food_title)));
        // A stored rating of 4 shows as 4.5 here, and Green Salad's 3 shows as 3.5 below.
        assertEquals(4.5f, ((RatingBar) first.findViewById(R.id.rating_bar)).getRating(), 0f);
        assertEquals("7 likes", text(first.findViewById(R.id.rating_review)));
        assertEquals("Tomato Soup", text(item(menu, R.id.suggestion_today_recyclerview, 1).findViewById(R.id.food_title)));
        View week = item(menu, R.id.top_10_recycler_view, 0);
        assertEquals("Green Salad", text(week.findViewById(R.id.food_title1)));
        assertEquals(3.5f, ((RatingBar) week.findViewById(R.id.rating_bar1)).getRating(), 0f);
        assertEquals("2 likes", text(week.findViewById(R.id.reviews1)));
        View firstStory = item(menu, R.id.food_news_blog_recycler, 0);
        assertEquals("A morning at the market", text(firstStory.findViewById(R.id.food_news_title)));
        assertEquals("Market", text(firstStory.findViewById(R.id.title_background_tag)));
        // Both placeholder lists are hidden once data arrives, and the refresh spinner is off.
        assertEquals(View.GONE, menu.findViewById(R.id.dummy_recycler).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.dummy_recycler1).getVisibility());
        assertFalse(((SwipeRefreshLayout) menu.findViewById(R.id.refreshing_layout)).isRefreshing());
    }

    /** A home view's lists stop listening when the view is destroyed, as when the tab is left. */
    @Test
    public void homeListsStopListeningWithTheirView() {
        signIn("Ana");
        card("Suggestion Today", "a", "Tomato Soup", 2, 5, 0);
        Menu menu = start(Menu.class);
        HomeScreen home = (HomeScreen) menu.getSupportFragmentManager().findFragmentByTag("Home");
        RecyclerView.Adapter<?> suggestions = ((RecyclerView) home.getView().findViewById(R.id.suggestion_today_recyclerview)).getAdapter();
        assertEquals(1, suggestions.getItemCount());

        // Detaching the fragment destroys its view, which is where its lists stop listening. The
        // adapter was taken beforehand, so its count after a new card shows what it still holds.
        menu.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        card("Suggestion Today", "b", "Pancakes", 1, 4, 7);
        // The count is 0, not 2: the adapter dropped its rows and missed Pancakes.
        assertEquals(0, suggestions.getItemCount());
    }

    /** The greeting follows the local hour: 0-11 morning, 12-16 afternoon, 17-20 evening, 21-23 night. */
    @Test
    public void greetingFollowsLocalHour() {
        signIn("Ana");
        TimeZone saved = TimeZone.getDefault();
        String[] expected = {"Good Morning", "Good Afternoon", "Good Evening", "Good Night"};
        // One hour from each greeting band. A new Menu is started for each hour, and finally
        // restores the saved zone even if an assertion fails.
        int[] hours = {11, 12, 17, 21};
        try {
            for (int i = 0; i < hours.length; i++) {
                setLocalHour(hours[i]);
                Menu menu = start(Menu.class);
                assertEquals("hour " + hours[i], expected[i], text(menu.findViewById(R.id.greetings)));
            }
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    /** Tapping a suggestion opens its recipe. */
    @Test
    public void suggestionTapOpensRecipe() {
        signIn("Ana");
        recipe("Pancakes", "Pancakes");
        card("Suggestion Today", "a", "Pancakes", 1, 4, 1);
        Menu menu = start(Menu.class);
        item(menu, R.id.suggestion_today_recyclerview, 0).findViewById(R.id.firstcard).performClick();
        idle();
        assertEquals(show_case_receipe.class.getName(), nextStarted(menu).getComponent().getClassName());
        // Besides the recipe screen being started, the tapped card's title is left in myPrefs
        // under Search_Result.
        assertEquals("Pancakes", prefs("myPrefs").getString("Search_Result", null));
    }

    /** A Top Week card opens its recipe when "Food Data" has it, else toasts "Item Not Found". */
    @Test
    public void topWeekTapOpensRecipeOrToastsWhenMissing() {
        signIn("Ana");
        recipe("Green Salad", "Green Salad");
        card("Top Week", "a", "Green Salad", 1, 3, 0);
        // Fish Pie has a card but no Food Data entry, which is what makes its tap toast below.
        card("Top Week", "b", "Fish Pie", 2, 4, 0);
        Menu menu = start(Menu.class);
        item(menu, R.id.top_10_recycler_view, 0).findViewById(R.id.top_recycipe_layout).performClick();
        idle();
        assertEquals(show_case_receipe.class.getName(), nextStarted(menu).getComponent().getClassName());
        assertEquals("Green Salad", prefs("myPrefs").getString("Search_Result", null));

        item(menu, R.id.top_10_recycler_view, 1).findViewById(R.id.top_recycipe_layout).performClick();
        idle();
        assertNull(nextStarted(menu));
        assertEquals("Item Not Found", latestToast());
    }

    /** Tapping the second story opens the story screen on story "2". */
    @Test
    public void storyTapOpensThatStory() {
        signIn("Ana");
        story("1", 1, "A morning at the market", "Market");
        story("2", 2, "Bread at home", "Baking");
        Menu menu = start(Menu.class);
        // Row 1 is the story with foodStoryOrder 2; its name on the opened screen shows which
        // story was passed on.
        item(menu, R.id.food_news_blog_recycler, 1).findViewById(R.id.food_relative_layout).performClick();
        Activity storyScreen = open(nextStarted(menu));
        assertEquals("Bread at home", text(storyScreen.findViewById(R.id.food_name)));
    }

    /** The search box lists every recipe by name; a tap opens it; closing returns home. */
    @Test
    public void searchListsRecipesAndOpensTapped() {
        signIn("Ana");
        recipe("Tomato Soup", "Tomato Soup");
        recipe("Pancakes", "Pancakes");
        Menu menu = start(Menu.class);
        menu.searchView.findViewById(androidx.appcompat.R.id.search_button).performClick();
        idle();
        View first = item(menu, R.id.searchListRecycler, 0);
        // Search rows are sorted by name, so Pancakes comes before Tomato Soup though it was
        // written second. The rating bar's progress is the stored foodRating text "4" read as a
        // number.
        assertEquals("Pancakes", text(first.findViewById(R.id.food_title)));
        assertEquals(4, ((RatingBar) first.findViewById(R.id.rating_bar)).getProgress());
        assertEquals("Tomato Soup", text(item(menu, R.id.searchListRecycler, 1).findViewById(R.id.food_title)));
        item(menu, R.id.searchListRecycler, 1).performClick();
        idle();
        assertEquals(show_case_receipe.class.getName(), nextStarted(menu).getComponent().getClassName());
        assertEquals("Tomato Soup", prefs("myPrefs").getString("Search_Result", null));

        menu.searchView.findViewById(androidx.appcompat.R.id.search_close_btn).performClick();
        idle();
        // Closing search puts HomeScreen back on top.
        assertTrue(shownFragment(menu) instanceof HomeScreen);
    }

    /** A listed name with no recipe under that key toasts; a submitted name opens that recipe. */
    @Test
    public void searchResultMissingToastsAndSubmitOpensRecipe() {
        signIn("Ana");
        // The key soup-1 differs from the name, so the listed Tomato Soup finds no entry under its
        // name and the tap toasts: the lookup goes by key.
        recipe("soup-1", "Tomato Soup");
        Menu menu = start(Menu.class);
        menu.searchView.findViewById(androidx.appcompat.R.id.search_button).performClick();
        idle();
        item(menu, R.id.searchListRecycler, 0).performClick();
        idle();
        assertNull(nextStarted(menu));
        assertEquals("Search Result Not Found", latestToast());

        // No Food Data entry exists for Pancakes here, yet submitting opens the recipe screen, so
        // a submitted query is passed on without a lookup.
        menu.searchView.setQuery("Pancakes", true);
        idle();
        assertEquals(show_case_receipe.class.getName(), nextStarted(menu).getComponent().getClassName());
        assertEquals("Pancakes", prefs("myPrefs").getString("Search_Result", null));
    }

    /**
     * Writes one card under list/key with the fields the home lists read: title, image address,
     * orderValue for sorting, star rating and likes count.
     */
    private static void card(String list, String key, String title, int order, int rating, int likes) {
        Map<String, Object> card = new HashMap<>();
        card.put("foodtitle", title);
        card.put("image_url", "https://images.example/" + key + ".jpg");
        card.put("orderValue", order);
        card.put("rating", rating);
        card.put("likes", likes);
        db().child(list).child(key).setValue(card);
        idle();
    }

    private static void story(String key, int order, String name, String tag) {
        Map<String, Object> story = new HashMap<>();
        story.put("foodStoryOrder", order);
        story.put("storyname", name);
        story.put("storytitle", tag);
        story.put("storyimage", "https://images.example/story" + key + ".jpg");
        db().child("FoodStory").child(key).setValue(story);
        idle();
    }

    private static void recipe(String key, String name) {
        Map<String, Object> recipe = new HashMap<>();
        recipe.put("foodName", name);
        recipe.put("foodRating", "4");
        recipe.put("image_url", "https://images.example/" + key + ".jpg");
        db().child("Food Data").child(key).setValue(recipe);
        idle();
    }

    /** Sets the default time zone so that the local time is about half past the given hour. */
    private static void setLocalHour(int hour) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Computes the whole hours to add to UTC, folded into -12..11. Java's % keeps the sign, so
        // 36 is added to make the value positive before the second %. With hour 11 at 20:45 UTC:
        // (11 - 20) % 24 = -9, (-9 + 36) % 24 = 3, and 3 - 12 = -9.
        int hours = ((hour - utc.get(Calendar.HOUR_OF_DAY)) % 24 + 36) % 24 - 12;
        // Moves the local minute to 30: at 20:45 UTC this gives -15, so the offset is -9 h 15 min
        // and local time is 11:30. Landing on half past keeps the hour right if the clock moves on
        // a little before Menu reads it.
        int minutes = 30 - utc.get(Calendar.MINUTE);
        TimeZone.setDefault(new SimpleTimeZone((hours * 60 + minutes) * 60000, "Test"));
    }

    private static View item(Activity activity, int recyclerId, int position) {
        RecyclerView recycler = activity.findViewById(recyclerId);
        // findViewHolderForAdapterPosition is null for a row that is not laid out, so only
        // on-screen rows can be read.
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

}
