/*
 * Walks the app's start path as a user meets it and prints the visible text of each screen. The
 * path runs from the launcher, after a timed wait, to the login screen, then to sign-in and its
 * returned result, then to the menu and any dialog it shows. Each screen is reached by reading the
 * intent the previous screen started and launching it, because nothing here starts activities on
 * its own.
 */
package org.pelrotix.cookit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start: runs the launcher under Robolectric, signs in through the sign-in stand-in and
 * prints what each screen shows. Not part of the test suite (run with -Dtest=AppStart).
 */
public class AppStart extends AppTestBase {
    @Test
    public void start() {
        Activity splash = Robolectric.buildActivity(MainActivity2.class).setup().get();
        show(splash);
        // Moves the looper clock 6 s ahead, so work the launcher posted with a delay runs and the
        // activity it starts is recorded.
        idle(6000);
        Activity login = launch(Shadows.shadowOf(splash).getNextStartedActivity());
        show(login);
        Intent signIn = Shadows.shadowOf(login).getNextStartedActivityForResult().intent;
        Activity signInScreen = launch(signIn);
        // Hands the sign-in screen's result code and data back to login as the system would;
        // login's response is the menu start read on the next line.
        Shadows.shadowOf(login).receiveResult(signIn, Shadows.shadowOf(signInScreen).getResultCode(), Shadows.shadowOf(signInScreen).getResultIntent());
        Activity menu = launch(Shadows.shadowOf(login).getNextStartedActivity());
        // Five 500 ms steps let callbacks posted by the menu run, including callbacks that post
        // further work.
        for (int i = 0; i < 5; i++) idle(500);
        show(menu);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog on " + menu.getClass().getSimpleName());
            print(dialog.getWindow().getDecorView(), "");
        }
    }

    /** Starts the activity an intent names, or the one the manifest resolves it to. */
    private static Activity launch(Intent intent) {
        // Copies the intent, so setting the component below does not change the caller's intent.
        intent = new Intent(intent);
        if (intent.getComponent() == null) intent.setComponent(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).getComponentInfo().getComponentName());
        return open(intent);
    }

    private static void show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // Returning here also skips every child of a hidden group.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
