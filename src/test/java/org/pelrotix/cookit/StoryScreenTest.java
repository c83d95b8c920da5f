/*
 * Tests the story screen Show_Food_story against story rows under FoodStory: its details and
 * slideshow, missing stories, likes, the comments popup, share links, the slideshow timer and how
 * the story key is chosen. Each test signs a user in, writes a row built by story, then opens the
 * screen through openStory, which writes the FoodStory preferences that the screen takes its key
 * from. Toolbar actions go through tap. Results are read from views, toolbar icons, toasts,
 * started intents and stored database values, and the fab's count tracks the number of comments.
 */
package org.pelrotix.cookit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseUser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.handlers.SuccessToastListener;

import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** Story screen and the rules it rests on: the story key, the like count when absent, blank comments. */
public class StoryScreenTest extends AppTestBase {

    /** Story n as in the sample data, with one comment and no likes. */
    private static Map<String, Object> story(String name, String likes) {
        Map<String, Object> story = new HashMap<>();
        story.put("storyname", name);
        story.put("storysource", "Kitchen Team");
        story.put("storydescription", "What is in season and how to pick it.");
        story.put("duration", "5 min read");
        // rating is an int while numberOfLikes is a string; the rating bar shows it as progress 4.
        story.put("rating", 4);
        // A null likes leaves numberOfLikes out of the row entirely, the case the screen fills in
        // with "0".
        if (likes != null) story.put("numberOfLikes", likes);
        Map<String, Object> images = new HashMap<>();
        // Image List is a map keyed "0" and "1", so the slideshow gets two pages and the share
        // link uses the "0" image.
        images.put("0", "https://images.example/market.jpg");
        images.put("1", "https://images.example/market-2.jpg");
        story.put("Image List", images);
        Map<String, Object> comment = new HashMap<>();
        comment.put("messagetext", "Lovely read.");
        comment.put("messageuser", "Ana");
        comment.put("userid", "user-ana");
        // A fixed timestamp lets the popup's date text be compared with DateFormat output for the
        // same instant.
        comment.put("timeStamp", 1600000100000L);
        Map<String, Object> comments = new HashMap<>();
        // Exactly one comment, which both the fab count and the popup list read as 1.
        comments.put("-N0000000000000000b1", comment);
        story.put("comments", comments);
        return story;
    }

    private static Show_Food_story openStory(int food, String link) {
        // commit writes synchronously, so the values are in place before the screen starts and
        // reads them.
        SharedPreferences.Editor prefs = RuntimeEnvironment.getApplication().getSharedPreferences("FoodStory", 0).edit();
        prefs.putInt("food", food);
        // A null link leaves any earlier value in place, which is why the key test removes it by
        // hand.
        if (link != null) prefs.putString("link", link);
        prefs.commit();
        return start(Show_Food_story.class);
    }

    private static String text(Show_Food_story screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static MenuItem menuItem(Show_Food_story screen, int id) {
        return screen.toolbar.getMenu().findItem(id);
    }

    /** A tap on a toolbar action: the toolbar's own menu item reaches onOptionsItemSelected. */
    private static void tap(Show_Food_story screen, int id) {
        // Flag 0 runs the item's action the same way a click on it would.
        screen.toolbar.getMenu().performIdentifierAction(id, 0);
    }

    private static int iconRes(MenuItem item) {
        // Icons are compared by the drawable resource they were created from, through
        // Robolectric's shadow.
        return shadowOf(item.getIcon()).getCreatedFromResId();
    }

    /**
     * food 0 opens key "1" by the food + 1 rule.
     */
    @Test
    public void showsStoryDetailsSlideshowAndCommentCount() {
        signIn("Ben");
        db().child("FoodStory").child("1").setValue(story("A morning at the market", "3"));
        Show_Food_story screen = openStory(0, null);

        assertEquals("A morning at the market", text(screen, R.id.food_name));
        assertEquals("Kitchen Team", text(screen, R.id.courtesy));
        assertEquals("5 min read", text(screen, R.id.duration));
        // The string count "3" is shown with the suffix " Likes".
        assertEquals("3 Likes", text(screen, R.id.likes));
        assertEquals("What is in season and how to pick it.", text(screen, R.id.introduction_details));
        assertEquals(4, ((RatingBar) screen.findViewById(R.id.rating_bar)).getProgress());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.card_view).getVisibility());
        assertEquals(2, ((ViewPager) screen.findViewById(R.id.view_image_pager)).getAdapter().getCount());
        assertEquals(1, screen.fab.getCount());
        // Ben has no entry under likes, so the toolbar shows the unliked icon.
        assertEquals(R.drawable.fav_toolbar_unliked, iconRes(menuItem(screen, R.id.food_liked_action_bar)));
    }

    @Test
    public void missingStoryToastsAndReturnsToMenu() {
        // food 6 maps to key 7, which has no row.
        signIn("Ben");
        Show_Food_story screen = openStory(6, null);

        assertEquals("Item not found", latestToast());
        assertEquals(Menu.class.getName(), nextStarted(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    /**
     * One tap writes an entry under likes for the user and raises the string count from "3" to
     * "4"; a second tap reverses both.
     */
    @Test
    public void likeTogglesUserEntryAndCount() {
        FirebaseUser user = signIn("Ben");
        db().child("FoodStory").child("1").setValue(story("A morning at the market", "3"));
        Show_Food_story screen = openStory(0, null);
        MenuItem like = menuItem(screen, R.id.food_liked_action_bar);

        tap(screen, R.id.food_liked_action_bar);
        idle();
        // An empty string is stored under the user's uid; only the presence of that key marks the
        // like.
        assertEquals("", stored("FoodStory/1/likes/" + user.getUid()));
        assertEquals("4", stored("FoodStory/1/numberOfLikes"));
        assertEquals("4 Likes", text(screen, R.id.likes));
        assertEquals(R.drawable.fav_liked, iconRes(like));

        tap(screen, R.id.food_liked_action_bar);
        idle();
        // Unliking deletes the key rather than writing a value, so reading it gives null.
        assertNull(stored("FoodStory/1/likes/" + user.getUid()));
        assertEquals("3", stored("FoodStory/1/numberOfLikes"));
        assertEquals(R.drawable.fav_toolbar_unliked, iconRes(like));
    }

    @Test
    public void commentsPopupListsAndPostsComment() throws InterruptedException {
        FirebaseUser user = signIn("Ben");
        db().child("FoodStory").child("1").setValue(story("A morning at the market", "3"));
        Show_Food_story screen = openStory(0, null);

        screen.fab.performClick();
        idle();
        // The comments popup is fetched as the app's latest popup window.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        RecyclerView list = content.findViewById(R.id.chats_recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Ana", ((TextView) row.findViewById(R.id.user_display_name)).getText().toString());
        assertEquals("Lovely read.", ((TextView) row.findViewById(R.id.user_message)).getText().toString());
        // The date is formatted in the FULL style of the default locale, so the test builds the
        // same string instead of hard-coding it.
        assertEquals(DateFormat.getDateInstance(DateFormat.FULL).format(new Date(1600000100000L)),
                ((TextView) row.findViewById(R.id.comment_time)).getText().toString());

        EditText input = content.findViewById(R.id.edit_text_message);
        input.setText("Tried it today");
        Thread.sleep(5);
        // sentAfter is read just before the send, so a timestamp taken at send time is at least
        // this value; a stale or fixed time would fail the check.
        long sentAfter = System.currentTimeMillis();
        content.findViewById(R.id.send_message).performClick();
        idle();

        assertEquals("Success", latestToast());
        // A successful send clears the box, the list grows to 2 rows and the fab count follows.
        assertEquals("", input.getText().toString());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2, screen.fab.getCount());
        Map<?, ?> posted = null;
        // The test does not know the new comment's key, so it finds the comment by its text.
        for (Object c : ((Map<?, ?>) stored("FoodStory/1/comments")).values()) {
            if ("Tried it today".equals(((Map<?, ?>) c).get("messagetext"))) posted = (Map<?, ?>) c;
        }
        assertEquals("Ben", posted.get("messageuser"));
        assertEquals(user.getUid(), posted.get("userid"));
        assertTrue(((Number) posted.get("timeStamp")).longValue() >= sentAfter);

        // Calling the listener directly with a failed task covers the error toast without needing
        // a database write to fail.
        new SuccessToastListener(screen).onComplete(Tasks.<Void>forException(new Exception("offline")));
        assertEquals("Unable to Send Comment", latestToast());
    }

    @Test
    public void shareBuildsStoryLinkAndOpensChooser() {
        signIn("Ben");
        db().child("FoodStory").child("1").setValue(story("A morning at the market", "3"));
        Show_Food_story screen = openStory(0, null);

        tap(screen, R.id.food_share);
        idle();

        assertEquals("Building share link.. Please wait.", latestToast());
        Intent chooser = nextStarted(screen);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri link = Uri.parse(send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("https://sample-kitchen.example/?category=foodStory&value=1", link.getQueryParameter("link"));
        assertEquals("A morning at the market", link.getQueryParameter("st"));
        assertEquals("https://images.example/market.jpg", link.getQueryParameter("si"));

        db().child("FoodStory").child("2").setValue(story("Bread at home", "0"));
        // Deleting Image List after the write leaves story 2 with no images, the case where the
        // link carries no si parameter.
        db().child("FoodStory/2/Image List").setValue(null);
        // food 1 opens key 2.
        Show_Food_story imageless = openStory(1, null);
        tap(imageless, R.id.food_share);
        idle();
        link = Uri.parse(nextStarted(imageless).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Bread at home", link.getQueryParameter("st"));
        assertNull(link.getQueryParameter("si"));
    }

    /** A reload of the images replaces the slideshow's timer, and leaving the screen cancels it. */
    @Test
    public void slideshowRunsOnOneTimerThatStopsWithTheScreen() {
        signIn("Ben");
        db().child("FoodStory").child("1").setValue(story("A morning at the market", "3"));
        Set<Thread> before = timerThreads();
        openStory(0, null);
        // A third image fires the screen's image listener again, which has to replace the old
        // timer rather than add a second one.
        db().child("FoodStory/1/Image List/2").setValue("https://images.example/market-3.jpg");
        idle();
        // Built with no intent, this screen reads the same preferences and so shows the same
        // story; destroying it has to stop its timer.
        ActivityController<Show_Food_story> left = Robolectric.buildActivity(Show_Food_story.class).setup();
        idle();
        left.pause().stop().destroy();

        // The count is awaited rather than asserted at once, because a cancelled timer's thread
        // ends some time after the cancel.
        await(() -> newTimerThreads(before) == 1);
    }

    /** "food" is the key itself when "link" is "link" (any case), else the key is food + 1. */
    @Test
    public void storyKeyComesFromFoodAndLinkMarker() {
        signIn("Ben");
        db().child("FoodStory").child("2").setValue(story("Bread at home", "0"));
        db().child("FoodStory").child("3").setValue(story("Spices from the pantry", "0"));

        // food 2 with link "LINK" uses 2 as the key, so the marker has to match regardless of
        // case.
        assertEquals("Bread at home", text(openStory(2, "LINK"), R.id.food_name));
        // link is removed because openStory with a null link would leave "LINK" in place.
        RuntimeEnvironment.getApplication().getSharedPreferences("FoodStory", 0).edit().remove("link").commit();
        // Without the marker, food 2 gives key 3.
        assertEquals("Spices from the pantry", text(openStory(2, null), R.id.food_name));
    }

    /** An absent count is first set to "0" by the screen; the like then counts from there. */
    @Test
    public void likeOnStoryWithoutCountStartsFromZero() {
        FirebaseUser user = signIn("Ben");
        db().child("FoodStory").child("1").setValue(story("A morning at the market", null));
        Show_Food_story screen = openStory(0, null);
        // Even with no stored count, the screen shows 0.
        assertEquals("0 Likes", text(screen, R.id.likes));

        tap(screen, R.id.food_liked_action_bar);
        idle();

        assertEquals("", stored("FoodStory/1/likes/" + user.getUid()));
        // From "0" the like gives "1", still stored as a string.
        assertEquals("1", stored("FoodStory/1/numberOfLikes"));
    }

    /** Blank or whitespace-only text posts nothing and stays in the box. */
    @Test
    public void blankCommentIsNotPosted() {
        signIn("Ben");
        db().child("FoodStory").child("1").setValue(story("A morning at the market", "3"));
        Show_Food_story screen = openStory(0, null);
        screen.fab.performClick();
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        EditText input = content.findViewById(R.id.edit_text_message);

        input.setText("   ");
        content.findViewById(R.id.send_message).performClick();
        idle();

        // The text stays in the box, unlike a successful send, which clears it.
        assertEquals("   ", input.getText().toString());
        // The sample comment is still the only one.
        assertEquals(1, ((Map<?, ?>) stored("FoodStory/1/comments")).size());
        // This only rules out a success toast, since blank input may show another toast or none.
        assertFalse("Success".equals(latestToast()));
    }
}
