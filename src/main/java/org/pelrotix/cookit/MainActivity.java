/*
 * Sign-in screen. onCreate turns the status bar light, sets the layout and launches FirebaseUI's
 * sign-in flow with Google and phone providers and Smart Lock turned off. When the flow returns
 * with RC_SIGN_IN and RESULT_OK, onActivityResult opens Menu and finishes this activity. Any other
 * result leaves the user on this screen and starts nothing more. applyLightStatusBar is static and
 * is also used by MainActivity2.
 */
package org.pelrotix.cookit;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.Nullable;

import androidx.appcompat.app.AppCompatActivity;

import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.IdpResponse;

import java.util.Arrays;
import java.util.List;

/**
 * This activity launches the sign-in flow and routes the user
 * to the menu once authentication succeeds
 */

public class MainActivity extends AppCompatActivity {

    /**
     * Any value works as long as onActivityResult compares against the same constant.
     */
    private static final int RC_SIGN_IN = 419;

    /**
     * Sets up the UI and starts the sign-in flow
     * @param savedInstanceState saved instance of this activity
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        View view = window.getDecorView();
        // The flag is set here for every API level; applyLightStatusBar then ORs it into the
        // current flags again and, on API 23 and up, also makes the bar white.
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        applyLightStatusBar(view,window);
        setContentView(R.layout.activity_main);
        int mode = this.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;
        List<AuthUI.IdpConfig> providers = Arrays.asList(new AuthUI.IdpConfig.GoogleBuilder().build(),
                new AuthUI.IdpConfig.PhoneBuilder().build()
        );
        startActivityForResult(AuthUI.getInstance()
                .createSignInIntentBuilder()
                .setAvailableProviders(providers)
                .setTheme(R.style.LoginTheme)
                .setIsSmartLockEnabled(false)
                .setLogo(R.drawable.jome)
                .setTosAndPrivacyPolicyUrls("https://cookbook.example/terms","https://cookbook.example/privacy")
                .build(),
                RC_SIGN_IN
        );
    }

    public static void applyLightStatusBar(View view, Window window) {
        // Below API 23 this method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.WHITE);
        }
    }

    /**
     * Callback method for when authentication is complete. If authentication
     * was successful then we go to the menu screen
     */

    @Override
    public void onActivityResult(int requestCode, int resultCode,@Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN){
            IdpResponse response = IdpResponse.fromResultIntent(data);
            if (resultCode == RESULT_OK){
                Intent intent = new Intent(MainActivity.this, Menu.class);
                // finish() removes the sign-in screen, so pressing Back on Menu does not return to
                // it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        }
    }

}
