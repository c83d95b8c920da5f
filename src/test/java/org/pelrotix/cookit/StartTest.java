/*
 * Tests how the launcher MainActivity2 routes once its delay has passed, by sign-in state and by
 * launch extras, and how the login screen MainActivity hands off to the sign-in flow and reacts to
 * its result. Each test sets up state through the AppTestBase helpers: a signed-in user, rows
 * under Food Data or FoodStory, or an intent with extras. It then runs the clock or delivers an
 * activity result, and checks the next started intent, toasts, preferences and whether the screen
 * finishes. launch is the shared path for extras: it builds the launcher with category and
 * searchvalue, then runs it past the delay so the routing outcome is ready.
 */
package org.pelrotix.cookit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.firebase.ui.auth.StandInSignInActivity;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;
import java.util.Map;

/** Splash routing and login. */
public class StartTest extends AppTestBase {

    /** The launcher's no-user case: it waits 6 s, then opens the login screen. */
    @Test
    public void launcherRoutesToLoginAfterItsDelay() {
        MainActivity2 splash = start(MainActivity2.class);
        // 5900 ms stops just short of the 6000 ms delay, so nothing may have started yet; the next
        // 100 ms reaches exactly 6000.
        idle(5900);
        assertNull(nextStarted(splash));
        idle(100);
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /**
     * With a user signed in before the launcher starts, the same 6000 ms delay leads to Menu
     * instead of the login screen.
     */
    @Test
    public void launcherRoutesSignedInUserToMenu() {
        signIn("Ana");
        MainActivity2 splash = start(MainActivity2.class);
        idle(6000);
        assertEquals(Menu.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    /** Launch extras: a recipe that exists opens, a missing one toasts; signed out, the extras are ignored. */
    @Test
    public void launchExtrasOpenRecipeOrToastWhenMissing() {
        db().child("Food Data").child("Pancakes").setValue(recipe("Pancakes"));
        // The write is drained before any launch, so the lookup can already see the row.
        idle();
        // The recipe exists at this point, so landing on login comes from the sign-in state and
        // not from a failed lookup.
        MainActivity2 signedOut = launch("foodRecipe", "Pancakes");
        assertEquals(MainActivity.class.getName(), nextStarted(signedOut).getComponent().getClassName());

        signIn("Ana");
        MainActivity2 found = launch("foodRecipe", "Pancakes");
        assertEquals(show_case_receipe.class.getName(), nextStarted(found).getComponent().getClassName());
        // Besides starting the recipe screen, the launcher stores the searched name in myPrefs
        // under Search_Result.
        assertEquals("Pancakes", prefs("myPrefs").getString("Search_Result", null));

        MainActivity2 missing = launch("foodRecipe", "Waffles");
        // A missing key starts no screen at all, neither Menu nor login; the only outcome is the
        // toast.
        assertNull(nextStarted(missing));
        assertEquals("Notification item not found", latestToast());
    }

    /**
     * Stories are looked up by their FoodStory key, "2" here, and the toast for a missing one is
     * worded differently from the recipe case.
     */
    @Test
    public void launchExtrasOpenStoryOrToastWhenMissing() {
        signIn("Ana");
        Map<String, Object> story = new HashMap<>();
        story.put("storyname", "Bread at home");
        db().child("FoodStory").child("2").setValue(story);
        idle();
        MainActivity2 found = launch("foodStory", "2");
        // The started intent is opened as a real activity, so the check reads the story screen's
        // view and not just the intent.
        Activity storyScreen = open(nextStarted(found));
        assertEquals("Bread at home", ((android.widget.TextView) storyScreen.findViewById(R.id.food_name)).getText().toString());

        MainActivity2 missing = launch("foodStory", "7");
        assertNull(nextStarted(missing));
        assertEquals("Ops! Link Item not found", latestToast());
    }

    /** The login screen starts the sign-in flow; success opens Menu and closes the login screen. */
    @Test
    public void loginSuccessOpensMenu() {
        MainActivity login = start(MainActivity.class);
        // The login screen fires the sign-in intent as soon as it starts, with no delay, using the
        // stub's action.
        assertEquals(StandInSignInActivity.ACTION_SIGN_IN, nextStarted(login).getAction());
        ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
        // The sign-in screen is built from a copy of that intent; its onStart signs in a local
        // user and sets RESULT_OK, which is then fed back to login.
        Activity signInScreen = Robolectric.buildActivity(StandInSignInActivity.class, new Intent(signIn.intent)).setup().get();
        shadowOf(login).receiveResult(signIn.intent, shadowOf(signInScreen).getResultCode(), shadowOf(signInScreen).getResultIntent());
        assertEquals(Menu.class.getName(), nextStarted(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertTrue(FirebaseAuth.getInstance().getCurrentUser() != null);
    }

    @Test
    public void loginCancelStaysOnLoginScreen() {
        MainActivity login = start(MainActivity.class);
        // The plain start intent is consumed first, so the later null check sees only what the
        // cancel result would start.
        nextStarted(login);
        ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
        // A cancel comes with no data intent, which the stub's IdpResponse.fromResultIntent turns
        // into null.
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        assertNull(nextStarted(login));
        assertFalse(login.isFinishing());
    }

    /**
     * Builds the launcher with both extras set and runs it through the 6000 ms delay, so the
     * caller can read the routing outcome directly.
     */
    private static MainActivity2 launch(String category, String searchValue) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity2.class);
        intent.putExtra("category", category);
        intent.putExtra("searchvalue", searchValue);
        MainActivity2 splash = Robolectric.buildActivity(MainActivity2.class, intent).setup().get();
        idle(6000);
        // A further idle runs any work queued once the delay fires, such as the lookup's
        // callbacks.
        idle();
        return splash;
    }

    /**
     * Minimal recipe row: only foodName, plus a rating stored as the string "4".
     */
    private static Map<String, Object> recipe(String name) {
        Map<String, Object> recipe = new HashMap<>();
        recipe.put("foodName", name);
        recipe.put("foodRating", "4");
        return recipe;
    }
}
