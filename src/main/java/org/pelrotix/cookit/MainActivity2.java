package org.pelrotix.cookit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.multidex.MultiDex;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import app.handlers.FoodDataListener;
import app.handlers.FoodDataListener2;
import app.handlers.SplashRunnable;

/**
 * Splash screen that, after a delay, routes to the login screen or
 * to the menu depending on whether a user is signed in
 */


public class MainActivity2 extends AppCompatActivity {
    /**
     * Sets up the splash screen and schedules routing to the next screen
     * @param savedInstanceState saved state of the activity
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        MainActivity.applyLightStatusBar(window.getDecorView(),window);
        setContentView(R.layout.activity_main2);
        // The Handler is created on the main thread, so SplashRunnable runs there after 6000 ms (6
        // s).
        new Handler().postDelayed(new SplashRunnable(this),6000);
    }

    /**
     * Checks whether a Firebase user is currently signed in
     * @return true if there is a current user
     */
    public final Boolean hasSignedInUser() {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        if (auth.getCurrentUser() == null) {
            return false;
        } else {
            return (true);
        }
    }

    @Override
    public void attachBaseContext( Context newBase) {
        super.attachBaseContext(newBase);
        MultiDex.install(this);
    }

    /**
     * A signed-in user goes to Menu and everyone else goes to the login screen. finish() removes
     * the splash from the back stack.
     */
    public static void routeToStartScreen(MainActivity2 activity) {
        Intent i2;

        if (activity.hasSignedInUser()) {
            i2 = new Intent(activity, Menu.class);
        } else {
            i2 = new Intent(activity, MainActivity.class);
        }
        i2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Begin the app
        activity.startActivity(i2);
        activity.finish();
    }

    /**
     * Static forwarder to the instance method. The category is also passed on to FoodDataListener.
     */
    public static void loadFoodSuggestions(MainActivity2 activity , String category){
        activity.fetchFoodSuggestions(category);
    }

    /**
     * Same pattern as loadFoodSuggestions, but it uses FoodDataListener2.
     */
    public static void loadFoodCategory(MainActivity2 activity,String category){
        activity.fetchFoodDetails(category);
    }

    public final void fetchFoodDetails(String category){
        FirebaseDatabase.getInstance().getReference().child("FoodStory").child(category).addListenerForSingleValueEvent(new FoodDataListener2(this,category));
    }

    public final void fetchFoodSuggestions(String category){
        FirebaseDatabase.getInstance().getReference().child("Food Data").child(category).addListenerForSingleValueEvent(new FoodDataListener(this,category));
    }

    /**
     * Never returns null, because both branches of hasSignedInUser return a literal.
     */
    public static Boolean hasSignedInUser(MainActivity2 activity2){
        return activity2.hasSignedInUser();
    }
}
