package org.pelrotix.cookit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The README's start: runs the launcher under Robolectric, signs in through the sign-in stand-in and
 * prints what each screen shows. Not part of the test suite (run with -Dtest=AppStart).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        Activity splash = Robolectric.buildActivity(MainActivity2.class).setup().get();
        show(splash);
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        Activity login = launch(Shadows.shadowOf(splash).getNextStartedActivity());
        show(login);
        Intent signIn = Shadows.shadowOf(login).getNextStartedActivityForResult().intent;
        Activity signInScreen = launch(signIn);
        Shadows.shadowOf(login).receiveResult(signIn, Shadows.shadowOf(signInScreen).getResultCode(), Shadows.shadowOf(signInScreen).getResultIntent());
        Activity menu = launch(Shadows.shadowOf(login).getNextStartedActivity());
        for (int i = 0; i < 5; i++) ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        show(menu);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog on " + menu.getClass().getSimpleName());
            print(dialog.getWindow().getDecorView(), "");
        }
    }

    private static Activity launch(Intent intent) {
        try {
            intent = new Intent(intent);
            if (intent.getComponent() == null) intent.setComponent(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).getComponentInfo().getComponentName());
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            ShadowLooper.idleMainLooper();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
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
