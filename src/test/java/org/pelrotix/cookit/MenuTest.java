/*
 * Exercises Menu's options, dialogs, Back handling and incoming links after a signed-in start.
 * Dialogs come from ShadowDialog's latest dialog and are driven through their confirm and cancel
 * buttons. Results are read from the user, the latest toast, the next started intent and shared
 * preferences. Helpers build a wrapped incoming link, install a Facebook package record at a
 * chosen version, count HomeScreen fragments and read text from the fragment on top.
 */
package org.pelrotix.cookit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.handlers.HomeScreen;
import app.handlers.SearchFragment;

/** Menu: display name, logout, rate, follow, back and incoming links. */
public class MenuTest extends AppTestBase {

    /** A user without a name is asked on Menu; the name is saved, toasted and greeted on home. */
    @Test
    public void unnamedUserIsAskedForNameOnMenu() {
        // A null name leaves the profile unnamed, which is what makes Menu show the name prompt at
        // start.
        FirebaseUser user = signIn(null);
        Menu menu = start(Menu.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.message)).setText("Ana");
        dialog.findViewById(R.id.confirm_btn).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals("Ana", user.getDisplayName());
        assertEquals("Display name Updated Successfully", latestToast());
        // The greeting sits in the home fragment, so text reads it there; it updates without Menu
        // being restarted.
        assertEquals("Hi Ana,", text(menu, R.id.usernmae));
    }

    /** A named user is not asked on start; "Edit user" asks with the name filled in and saves a new one. */
    @Test
    public void editUserChangesName() {
        FirebaseUser user = signIn("Ana");
        Menu menu = start(Menu.class);
        // No dialog appeared at all since start, so a named user is not prompted.
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(menu).clickMenuItem(R.id.edit_user);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.message);
        // The edit dialog comes pre-filled with the current name.
        assertEquals("Ana", name.getText().toString());
        name.setText("Bea");
        dialog.findViewById(R.id.confirm_btn).performClick();
        idle();
        assertEquals("Bea", user.getDisplayName());
        assertEquals("Display name Updated Successfully", latestToast());
        assertEquals("Hi Bea,", text(menu, R.id.usernmae));
    }

    /** Blank names (empty or spaces) are refused in both the start prompt and the "Edit user" dialog. */
    @Test
    public void blankNameIsRefused() {
        FirebaseUser user = signIn(null);
        Menu menu = start(Menu.class);
        Dialog prompt = ShadowDialog.getLatestDialog();
        ((EditText) prompt.findViewById(R.id.message)).setText("   ");
        prompt.findViewById(R.id.confirm_btn).performClick();
        idle();
        assertEquals("Enter Username", latestToast());
        assertTrue(prompt.isShowing());

        shadowOf(menu).clickMenuItem(R.id.edit_user);
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.message)).setText("");
        edit.findViewById(R.id.confirm_btn).performClick();
        idle();
        assertEquals("Enter Username", latestToast());
        assertTrue(edit.isShowing());
        // Neither refusal set a name.
        assertNull(user.getDisplayName());
    }

    /** Logout asks; OK signs out, toasts and opens the login screen. */
    @Test
    public void logoutSignsOutToLoginScreen() {
        signIn("Ana");
        Menu menu = start(Menu.class);
        shadowOf(menu).clickMenuItem(R.id.action_logout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Log Out", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        dialog.findViewById(R.id.confirm_btn).performClick();
        idle();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals("Account Logged Out Successfully", latestToast());
        assertEquals(MainActivity.class.getName(), nextStarted(menu).getComponent().getClassName());
        // Besides starting the login screen, Menu finishes itself, so Back does not lead back to
        // it.
        assertTrue(menu.isFinishing());
    }

    @Test
    public void logoutCancelKeepsUser() {
        signIn("Ana");
        Menu menu = start(Menu.class);
        shadowOf(menu).clickMenuItem(R.id.action_logout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cancel_btn).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // Cancel closes only the dialog: the user stays signed in and nothing is started.
        assertTrue(FirebaseAuth.getInstance().getCurrentUser() != null);
        assertNull(nextStarted(menu));
    }

    /** "Review" opens the store page for the app's package and closes the dialog. */
    @Test
    public void rateReviewOpensStorePage() {
        signIn("Ana");
        Menu menu = start(Menu.class);
        shadowOf(menu).clickMenuItem(R.id.Rate);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Rate Us", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        dialog.findViewById(R.id.confirm_btn).performClick();
        Intent store = nextStarted(menu);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store address carries the app's package name as its id parameter.
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=org.pelrotix.cookit"), store.getData());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rateLaterOnlyCloses() {
        signIn("Ana");
        Menu menu = start(Menu.class);
        shadowOf(menu).clickMenuItem(R.id.Rate);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cancel_btn).performClick();
        assertFalse(dialog.isShowing());
        assertNull(nextStarted(menu));
    }

    /** Without the Facebook app, Follow opens the page's web link. */
    @Test
    public void followOpensPageLink() {
        signIn("Ana");
        Menu menu = start(Menu.class);
        shadowOf(menu).clickMenuItem(R.id.Follow);
        Intent page = nextStarted(menu);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // facebookPageUrl is Menu's own constant, so the test follows whatever page it names.
        assertEquals(Uri.parse(Menu.facebookPageUrl), page.getData());
    }

    /** With the Facebook app installed, the link takes the fb:// form (facewebmodal from version 3002850). */
    @Test
    public void followUsesFacebookAppWhenInstalled() {
        signIn("Ana");
        Menu menu = start(Menu.class);
        installFacebook(3002850);
        shadowOf(menu).clickMenuItem(R.id.Follow);
        assertEquals(Uri.parse("fb://facewebmodal/f?href=" + Menu.facebookPageUrl), nextStarted(menu).getData());
        // Installing again replaces the package record, lowering the version for the second tap.
        installFacebook(3002849);
        shadowOf(menu).clickMenuItem(R.id.Follow);
        assertEquals(Uri.parse("fb://page/" + Menu.facebookPageName), nextStarted(menu).getData());
    }

    /** Menu shows one home, also once recreated (as on rotation), and its resume still finds the search view then. */
    @Test
    public void oneHomeIsShownAndRecreationKeepsMenuWorking() {
        signIn("Ana");
        ActivityController<Menu> screen = Robolectric.buildActivity(Menu.class).setup();
        idle();
        assertEquals(1, homes(screen.get()));

        // recreate goes through save and restore, and the fragment manager brings back the saved
        // HomeScreen. A count of 1 shows Menu does not add another one on top.
        screen.recreate();
        idle();
        assertEquals(1, homes(screen.get()));
        // Reading searchView after recreation shows the new instance set it up; it starts
        // iconified.
        assertTrue(screen.get().searchView.isIconified());
    }

    private static int homes(Menu menu) {
        int homes = 0;
        for (Fragment fragment : menu.getSupportFragmentManager().getFragments()) {
            // Counts every HomeScreen the manager holds, shown or not.
            if (fragment instanceof HomeScreen) homes++;
        }
        return homes;
    }

    /** The first Back toasts and stays; a second within 2 s exits. */
    @Test
    public void backTwiceExits() {
        signIn("Ana");
        Menu menu = start(Menu.class);
        // onBackPressed is called directly, as a Back press would call it.
        menu.onBackPressed();
        assertEquals("Tap back button again in order to exit", latestToast());
        assertFalse(menu.isFinishing());
        // The second Back falls inside the 2 s window, so Menu finishes.
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
    }

    /** A first Back while searching leaves search for home; a second Back after the 2 s window counts as a first. */
    @Test
    public void backLeavesSearchAndWindowExpires() throws InterruptedException {
        signIn("Ana");
        Menu menu = start(Menu.class);
        menu.searchView.findViewById(androidx.appcompat.R.id.search_button).performClick();
        idle();
        assertTrue(shownFragment(menu) instanceof SearchFragment);
        menu.onBackPressed();
        idle();
        assertTrue(menu.searchView.isIconified());
        assertTrue(shownFragment(menu) instanceof HomeScreen);
        // Waits 2100 ms, 100 ms past the 2 s window, before the second Back.
        Thread.sleep(2100);
        menu.onBackPressed();
        assertFalse(menu.isFinishing());
    }

    /** An incoming recipe link opens that recipe. */
    @Test
    public void recipeLinkOpensRecipe() {
        signIn("Ana");
        Menu menu = startWithLink("category=foodRecipe&value=Pancakes");
        assertEquals(show_case_receipe.class.getName(), nextStarted(menu).getComponent().getClassName());
        // The link's value is passed on under Search_Result, as a tap on a recipe does.
        assertEquals("Pancakes", prefs("myPrefs").getString("Search_Result", null));
    }

    /** Story links open story n (the key as given); any other category, or none, or no value toasts an error. */
    @Test
    public void storyLinkOpensStoryAndUnknownCategoryToasts() {
        signIn("Ana");
        Menu story = startWithLink("category=foodStory&value=2");
        assertEquals(Show_Food_story.class.getName(), nextStarted(story).getComponent().getClassName());
        // The story value 2 is stored as an int under food in FoodStory, with link recorded as the
        // source.
        assertEquals(2, prefs("FoodStory").getInt("food", -1));
        assertEquals("link", prefs("FoodStory").getString("link", null));
        // Started intents are recorded for the whole application, so clearing here leaves only
        // what starts later for the null checks below.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // video is not a known category, so nothing starts and the error toast shows. A link with
        // no value or no category gets the same toast.
        Menu other = startWithLink("category=video&value=2");
        assertNull(nextStarted(other));
        assertEquals("Error!, Unable to Resolve Link", latestToast());

        // Resets toasts so each error toast asserted is a new one, not the one left by the
        // previous step.
        ShadowToast.reset();
        Menu noValue = startWithLink("category=foodRecipe");
        assertNull(nextStarted(noValue));
        assertEquals("Error!, Unable to Resolve Link", latestToast());
        ShadowToast.reset();
        Menu noCategory = startWithLink("value=2");
        assertNull(nextStarted(noCategory));
        assertEquals("Error!, Unable to Resolve Link", latestToast());
    }

    private static Menu startWithLink(String query) {
        // The inner link carries category and value as its own query parameters.
        String deepLink = "https://cookit.example/item?" + query;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Menu.class)
                .setData(Uri.parse("https://links.sample-kitchen.example/?link=" + Uri.encode(deepLink)));
        Menu menu = Robolectric.buildActivity(Menu.class, intent).setup().get();
        idle();
        return menu;
    }

    private static void installFacebook(int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.facebook.katana";
        // versionCode is what the Follow choice compares against.
        info.versionCode = versionCode;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static String text(Menu menu, int id) {
        // Reads from the fragment on top, where the greeting name sits, rather than from the
        // activity.
        return ((TextView) shownFragment(menu).getView().findViewById(id)).getText().toString();
    }

}
