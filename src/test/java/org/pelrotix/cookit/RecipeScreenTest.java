/*
 * Drives the recipe screen through Robolectric against recipe data written under "Food Data". Each
 * test signs a user in, stores a recipe with putRecipe, and opens the screen with open, which puts
 * the recipe key in shared preferences before the activity is set up. Toolbar taps go through
 * tapAction, and every opened screen is recorded in screens so that closeScreens can tear it down
 * after the test. The tests check the rendered fields, the like toggle and its count transaction,
 * the comments popup, sharing, saving offline, and that listeners and the slider timer stop when
 * their owner goes away.
 */
package org.pelrotix.cookit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.andremion.counterfab.CounterFab;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.handlers.OfflineRecipe;
import app.handlers.ServingsUpdater;
import c.f.b.c.k.C;

/**
 * The recipe screen and the rules its like count, comments, share and save rest on.
 */
public class RecipeScreenTest extends AppTestBase {

    /**
     * Every controller built by open is added here; a test that destroys a screen itself must
     * first remove it from this list, so that closeScreens does not destroy it a second time.
     */
    private final List<ActivityController<show_case_receipe>> screens = new ArrayList<>();

    /** Closing the screens stops their slider timers. */
    @After
    public void closeScreens() {
        for (ActivityController<show_case_receipe> screen : screens) screen.pause().stop().destroy();
    }

    /**
     * Reads the arguments as alternating key and value; an odd count throws on the missing last
     * value. A LinkedHashMap keeps the insertion order, so "a" is stored before "b" and the step
     * sorting below is really exercised.
     */
    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** A recipe as the sample data holds it; its ingredient and instruction keys are out of step order. */
    private static void putRecipe(String name, String numberOfLikes, String... images) {
        Map<String, Object> imageList = new LinkedHashMap<>();
        // Image keys are "0", "1", … in argument order, so the first image passed becomes the
        // slider's first page and the share image.
        for (int i = 0; i < images.length; i++) imageList.put(String.valueOf(i), images[i]);
        // Ingredient and instruction "a" carry step 2 and "b" carry step 1, so a screen that lists
        // rows by key order instead of by step fails the row assertions.
        db().child("Food Data").child(name).setValue(map(
                "foodName", name, "courtesyAuthor", "Kitchen Team", "foodDuration", "20 min",
                "numberOfLikes", numberOfLikes, "foodIntroductionDescription", "Soft breakfast pancakes.",
                "foodRating", "4", "foodNutrition", "350",
                "foodIngredient", map("a", map("ingrident", "2 eggs", "steps", 2),
                        "b", map("ingrident", "200 g flour", "steps", 1)),
                "foodInstrucutions", map("a", map("instructions", "Fry the batter.", "steps", 2),
                        "b", map("instructions", "Whisk the batter.", "steps", 1)),
                "Image List", imageList,
                "comments", map("-N0000000000000000a1", map("messagetext", "Fluffy, thanks!",
                        "messageuser", "Ana", "userid", "user-ana", "timeStamp", 1600000000000L))));
        // Runs the pending database and main-looper work, so the recipe is stored before the
        // screen reads it.
        idle();
    }

    /** Opens the recipe screen as Menu.openSearchResult does: the key in "myPrefs" / "Search_Result". */
    private show_case_receipe open(String key) {
        // commit writes synchronously, so the key is already in place when setup runs the
        // activity's onCreate.
        RuntimeEnvironment.getApplication().getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
                .edit().putString("Search_Result", key).commit();
        ActivityController<show_case_receipe> screen = Robolectric.buildActivity(show_case_receipe.class).setup();
        screens.add(screen);
        idle();
        return screen.get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        // Only attached child views are read, so rows beyond the visible area would be missed;
        // these recipes have just two rows each.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(text(list.getChildAt(i), R.id.numbering) + ". " + text(list.getChildAt(i), R.id.instructions));
        }
        return rows;
    }

    private static MenuItem likeItem(show_case_receipe screen) {
        return toolbarMenu(screen).findItem(R.id.liked_action_bar);
    }

    private static android.view.Menu toolbarMenu(show_case_receipe screen) {
        return ((Toolbar) screen.findViewById(R.id.toolbar_recipe)).getMenu();
    }

    /** A tap on a toolbar action: the toolbar's own menu item reaches onOptionsItemSelected. */
    private static void tapAction(show_case_receipe screen, int id) {
        // Dispatches through the Toolbar's own menu, so onOptionsItemSelected receives the same
        // MenuItem instance a real tap would.
        toolbarMenu(screen).performIdentifierAction(id, 0);
        idle();
    }

    private static int iconRes(MenuItem item) {
        // Compares icons by the drawable resource id they were created from, not by pixels.
        return shadowOf(item.getIcon()).getCreatedFromResId();
    }

    @Test
    public void recipeScreenShowsTheRecipeAndAdvancesItsSlider() throws Exception {
        FirebaseUser user = signIn("Bea");
        putRecipe("Pancakes", "12", "https://images.example/a.jpg", "https://images.example/b.jpg");
        // The like entry for this user is written before the screen opens, so the icon must
        // already start as fav_liked.
        db().child("Food Data/Pancakes/likes").child(user.getUid()).setValue("");
        idle();
        // A stale static slide index must not carry over: the pager below still starts at 0.
        show_case_receipe.currentSlide = 1;
        show_case_receipe screen = open("Pancakes");
        View root = screen.getWindow().getDecorView();

        assertEquals("Pancakes", text(root, R.id.food_name));
        assertEquals("Kitchen Team", text(root, R.id.courtesy));
        assertEquals("20 min", text(root, R.id.duration));
        assertEquals("350 Kcals", text(root, R.id.nutrition));
        assertEquals(4f, ((RatingBar) screen.findViewById(R.id.rating_bar)).getRating(), 0f);
        assertEquals("12 Likes", text(root, R.id.likes));
        assertEquals("Soft breakfast pancakes.", text(root, R.id.introduction_details));
        // Rows follow the "steps" field: "b" has step 1, so "200 g flour" is numbered 1 even
        // though "a" was stored first.
        assertEquals(Arrays.asList("1. 200 g flour", "2. 2 eggs"), rows(screen.findViewById(R.id.ingredients_recyler)));
        assertEquals(Arrays.asList("1. Whisk the batter.", "2. Fry the batter."), rows(screen.findViewById(R.id.instructions_recyler_view)));
        // The counter on the comments button equals the number of stored comments, one here.
        assertEquals(1, ((CounterFab) screen.findViewById(R.id.floating)).getCount());
        assertEquals(R.drawable.fav_liked, iconRes(likeItem(screen)));

        ViewPager pager = screen.findViewById(R.id.view_image_pager_food_receipe);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        // The slider's timer is a real java.util.Timer: its first tick, after 5 s, shows the next slide.
        for (long end = System.currentTimeMillis() + 10000; pager.getCurrentItem() == 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
            idle();
        }
        assertEquals(1, pager.getCurrentItem());

        // Back starts Menu and finishes this screen, not just popping it.
        screen.onBackPressed();
        Intent next = nextStarted(screen);
        assertEquals(Menu.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void missingRecipeToastsAndGoesBackToMenu() {
        signIn("Bea");
        // No "Food Data" child has this key, so the screen reports the miss and leaves.
        show_case_receipe screen = open("Nothing Here");

        assertEquals("Item not found", latestToast());
        assertEquals(Menu.class.getName(), nextStarted(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void likeToggleSetsAndClearsTheLikeAndCountsByTransaction() {
        FirebaseUser user = signIn("Bea");
        putRecipe("Pancakes", "12", "https://images.example/a.jpg");
        show_case_receipe screen = open("Pancakes");
        MenuItem like = likeItem(screen);
        assertEquals(R.drawable.fav_toolbar_unliked, iconRes(like));

        // The first tap writes the user's entry under likes and runs the count transaction: "12"
        // becomes "13", and the label and icon follow.
        tapAction(screen, R.id.liked_action_bar);
        assertEquals("", stored("Food Data/Pancakes/likes/" + user.getUid()));
        assertEquals("13", stored("Food Data/Pancakes/numberOfLikes"));
        assertEquals("13 Likes", text(screen.getWindow().getDecorView(), R.id.likes));
        assertEquals(R.drawable.fav_liked, iconRes(like));

        // The second tap removes the entry, and the transaction takes "13" back to "12".
        tapAction(screen, R.id.liked_action_bar);
        assertNull(stored("Food Data/Pancakes/likes/" + user.getUid()));
        assertEquals("12", stored("Food Data/Pancakes/numberOfLikes"));
        assertEquals(R.drawable.fav_toolbar_unliked, iconRes(like));
    }

    @Test
    public void commentsPopupListsCommentsAndSendsNonBlankText() throws InterruptedException {
        FirebaseUser user = signIn("Bea");
        putRecipe("Pancakes", "12", "https://images.example/a.jpg");
        show_case_receipe screen = open("Pancakes");

        screen.findViewById(R.id.floating).performClick();
        idle();
        // The popup is fetched through the application shadow because it is not part of the
        // activity's view tree.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        RecyclerView list = content.findViewById(R.id.chats_recycler_view);
        assertEquals(1, list.getChildCount());
        assertEquals("Ana", text(list.getChildAt(0), R.id.user_display_name));
        assertEquals("Fluffy, thanks!", text(list.getChildAt(0), R.id.user_message));
        // The comment time is the stored millisecond value formatted as a FULL date in the default
        // locale, so the expected text is built the same way.
        assertEquals(java.text.DateFormat.getDateInstance(java.text.DateFormat.FULL).format(new java.util.Date(1600000000000L)),
                text(list.getChildAt(0), R.id.comment_time));

        EditText input = content.findViewById(R.id.edit_text_message);
        // Text that is only spaces counts as blank: there is no toast and no new child under
        // comments.
        input.setText("   ");
        content.findViewById(R.id.send_message).performClick();
        idle();
        assertNull(latestToast());
        assertEquals(1, ((Map<?, ?>) stored("Food Data/Pancakes/comments")).size());

        input.setText("Lovely");
        Thread.sleep(5);
        // The stored timeStamp must be at least this value, which shows it is taken at send time
        // and not copied from an earlier comment.
        long sentAfter = System.currentTimeMillis();
        content.findViewById(R.id.send_message).performClick();
        idle();
        assertEquals("Comment Sent", latestToast());
        assertEquals("", input.getText().toString());
        assertEquals(2, list.getAdapter().getItemCount());
        // After the send the list is scrolled so that the new second row, position 1, is the last
        // one visible.
        assertEquals(1, ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition());
        assertEquals(2, ((CounterFab) screen.findViewById(R.id.floating)).getCount());
        Map<?, ?> comments = (Map<?, ?>) stored("Food Data/Pancakes/comments");
        Map<?, ?> sent = null;
        // The new comment's key is generated on push, so it is found by its text rather than by
        // key.
        for (Object comment : comments.values()) {
            if ("Lovely".equals(((Map<?, ?>) comment).get("messagetext"))) sent = (Map<?, ?>) comment;
        }
        assertEquals("Bea", sent.get("messageuser"));
        assertEquals(user.getUid(), sent.get("userid"));
        assertTrue(((Number) sent.get("timeStamp")).longValue() >= sentAfter);
    }

    /** The like transaction on a count not stored yet commits it unchanged rather than failing. */
    @Test
    public void likeTransactionOnAMissingCountCommits() {
        // The handler passes doTransaction straight through, so ServingsUpdater's result alone
        // decides whether the transaction commits.
        final ServingsUpdater updater = new ServingsUpdater(null, "increase");
        final boolean[] committed = {false};
        db().child("Food Data/Pancakes/numberOfLikes").runTransaction(new Transaction.Handler() {
            @Override
            public Transaction.Result doTransaction(MutableData data) {
                return updater.doTransaction(data);
            }

            @Override
            public void onComplete(DatabaseError error, boolean done, DataSnapshot snapshot) {
                committed[0] = done;
            }
        });
        idle();
        assertTrue(committed[0]);
        // With nothing stored, the commit writes nothing and the count stays absent.
        assertNull(stored("Food Data/Pancakes/numberOfLikes"));
    }

    @Test
    public void likeCountStartsAtZeroWhenMissingAndNeverShowsBelowZero() {
        FirebaseUser user = signIn("Bea");
        // A null count leaves numberOfLikes out of the stored recipe, since a null value is not
        // stored as a child.
        putRecipe("Pancakes", null, "https://images.example/a.jpg");
        show_case_receipe screen = open("Pancakes");
        assertEquals("0 Likes", text(screen.getWindow().getDecorView(), R.id.likes));

        // No count yet: it is set to "0" first, then the transaction's "increase" makes it "1".
        tapAction(screen, R.id.liked_action_bar);
        assertEquals("1", stored("Food Data/Pancakes/numberOfLikes"));
        assertEquals("1 Likes", text(screen.getWindow().getDecorView(), R.id.likes));

        // "decrease" has no lower bound: a liked recipe whose count is "0" goes to "-1", shown as 0.
        db().child("Food Data/Pancakes/numberOfLikes").setValue("0");
        idle();
        tapAction(screen, R.id.liked_action_bar);
        assertNull(stored("Food Data/Pancakes/likes/" + user.getUid()));
        assertEquals("-1", stored("Food Data/Pancakes/numberOfLikes"));
        assertEquals("0 Likes", text(screen.getWindow().getDecorView(), R.id.likes));
    }

    @Test
    public void listColumnsConvertToTextAndBack() {
        ArrayList<String> list = new ArrayList<>(Arrays.asList("1 \"large\" egg, beaten", "[x]", "", "crème brûlée \\ 100%"));
        assertEquals(list, C.a(C.a(list)));
        assertEquals(new ArrayList<String>(), C.a(C.a(new ArrayList<String>())));
        // The casts choose between the String and ArrayList overloads of C.a for a null argument.
        assertNull(C.a((String) null));
        assertNull(C.a((ArrayList<String>) null));
    }

    @Test
    public void shareOpensTheChooserWithTheRecipeLink() {
        signIn("Bea");
        putRecipe("Pancakes", "12", "https://images.example/a.jpg");
        show_case_receipe screen = open("Pancakes");

        // The share action starts a chooser whose EXTRA_INTENT is the ACTION_SEND carrying the
        // link as its text.
        tapAction(screen, R.id.share);
        Intent chooser = nextStarted(screen);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The text is parsed as a URI so each query parameter can be checked decoded: link holds
        // the recipe link, st the name, sd the introduction and si the first image.
        Uri link = Uri.parse(send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("https://recipes.example/?category=foodRecipe&value=Pancakes", link.getQueryParameter("link"));
        assertEquals("Pancakes", link.getQueryParameter("st"));
        assertEquals("Soft breakfast pancakes.", link.getQueryParameter("sd"));
        assertEquals("https://images.example/a.jpg", link.getQueryParameter("si"));

        // A recipe with no images shares no "si" parameter at all, rather than an empty one.
        putRecipe("Soup", "0");
        show_case_receipe imageless = open("Soup");
        tapAction(imageless, R.id.share);
        link = Uri.parse(nextStarted(imageless).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Soup", link.getQueryParameter("st"));
        assertNull(link.getQueryParameter("si"));
    }

    /** The screen's lists stop listening when it is destroyed, and a comments popup's list when another popup opens. */
    @Test
    public void listsStopListeningWhenTheScreenGoesOrAnotherPopupOpens() {
        signIn("Bea");
        putRecipe("Pancakes", "12", "https://images.example/a.jpg");
        show_case_receipe screen = open("Pancakes");
        screen.findViewById(R.id.floating).performClick();
        idle();
        RecyclerView.Adapter<?> firstPopup = popupComments();
        assertEquals(1, firstPopup.getItemCount());
        // Opening a second popup while the first still exists must leave the first popup's adapter
        // empty and the new one filled.
        screen.findViewById(R.id.floating).performClick();
        idle();
        RecyclerView.Adapter<?> secondPopup = popupComments();
        assertEquals(0, firstPopup.getItemCount());
        assertEquals(1, secondPopup.getItemCount());

        RecyclerView.Adapter<?> ingredients = screen.ingredientsRecycler.getAdapter();
        RecyclerView.Adapter<?> instructions = screen.instructionsRecycler.getAdapter();
        // Removed from screens so that closeScreens does not destroy it again; destroying it must
        // empty both lists and the open popup's list.
        screens.remove(0).pause().stop().destroy();
        assertEquals(0, ingredients.getItemCount());
        assertEquals(0, instructions.getItemCount());
        assertEquals(0, secondPopup.getItemCount());
    }

    /** A reload of the images replaces the slider's timer, and leaving the screen cancels it. */
    @Test
    public void sliderRunsOnOneTimerThatStopsWithTheScreen() {
        signIn("Bea");
        putRecipe("Pancakes", "12", "https://images.example/a.jpg");
        // The snapshot taken before opening is what newTimerThreads compares against, so only
        // timer threads started after it are counted.
        Set<Thread> before = timerThreads();
        open("Pancakes");
        // Adding a second image makes the screen load its images again, which must replace the
        // timer rather than add a second one.
        db().child("Food Data/Pancakes/Image List/1").setValue("https://images.example/b.jpg");
        idle();

        screens.remove(0).pause().stop().destroy();
        // Passes once no timer thread started since the snapshot is left after destroy.
        await(() -> newTimerThreads(before) == 0);
    }

    private static RecyclerView.Adapter<?> popupComments() {
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        return ((RecyclerView) content.findViewById(R.id.chats_recycler_view)).getAdapter();
    }

    /** A small PNG on this machine, so that Glide (which has no network here) can decode it. */
    private static String localPng(String name) throws Exception {
        // A 4×3 RGB image written to the cache directory; the absolute path is used as the image
        // URL in putRecipe.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(4, 3, java.awt.image.BufferedImage.TYPE_INT_RGB);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        javax.imageio.ImageIO.write(image, "png", file);
        return file.getAbsolutePath();
    }

    @Test
    public void saveStoresTheRecipeAndItsImagesOffline() throws Exception {
        signIn("Bea");
        putRecipe("Pancakes", "12", localPng("a"), localPng("b"));
        final show_case_receipe screen = open("Pancakes");
        // Saving needs the decoded images, so the test waits until both are held in bitmaps.
        await(() -> screen.bitmaps.size() == 2);
        // Changed rows are bound again; the saved lists hold each row once, as it is now.
        db().child("Food Data/Pancakes/foodIngredient/a/ingrident").setValue("3 eggs");
        db().child("Food Data/Pancakes/foodInstrucutions/a/instructions").setValue("Fry it.");
        idle(100);

        // The save action opens a confirmation dialog titled "Save" with the recipe name plus "
        // Recipe" as its message.
        tapAction(screen, R.id.save);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Save", text(dialog.getWindow().getDecorView(), R.id.title));
        assertEquals("Pancakes Recipe", text(dialog.getWindow().getDecorView(), R.id.message));
        dialog.findViewById(R.id.confirm_btn).performClick();
        assertFalse(dialog.isShowing());
        // The save finishes asynchronously, so its toast is awaited rather than checked straight
        // after the click.
        await(() -> "Saved Successfully".equals(latestToast()));

        List<OfflineRecipe> saved = savedRecipes();
        assertEquals(1, saved.size());
        OfflineRecipe recipe = saved.get(0);
        assertEquals("Pancakes", recipe.foodName);
        assertEquals("Kitchen Team", recipe.authorName);
        assertEquals("20 min", recipe.foodDuration);
        assertEquals("Soft breakfast pancakes.", recipe.foodIntro);
        // The stored "4" is read back as "4.0", the text of a float value.
        assertEquals("4.0", recipe.rating);
        assertTrue(recipe.saveDate > 0);
        // The changed "a" rows keep their step 2 place, after the step 1 rows.
        assertEquals(Arrays.asList("200 g flour", "3 eggs"), recipe.ingredientList);
        assertEquals(Arrays.asList("Whisk the batter.", "Fry it."), recipe.instructionList);
        // Image files are named after the recipe plus their index and sit in the app directory
        // named after the recipe, which is also what imageUrl holds.
        assertEquals(Arrays.asList("Pancakes0", "Pancakes1"), recipe.imagePaths);
        assertEquals(screen.getDir("Pancakes", Context.MODE_PRIVATE).getPath(), recipe.imageUrl);
        String[] files = new File(recipe.imageUrl).list();
        Arrays.sort(files);
        assertEquals(Arrays.asList("Pancakes0", "Pancakes1"), Arrays.asList(files));
    }
}
