/*
 * Hosts the app's main screen: a toolbar with a search box above a container that shows either a
 * home fragment or a search fragment, plus an options menu for rating, following, saved items,
 * renaming and logging out. Handlers in app.handlers receive this activity and call back through
 * the static forwarders at the end, so search, going home, sign-out and opening results all run
 * through the instance methods here. The toolbar margins read in onCreate are shared state:
 * showSearchFragment sets them to zero and showHomeFragment restores them. onCreate must run
 * before any of these, since it sets the toolbar, the search view and the current user.
 */
package org.pelrotix.cookit;

import android.animation.LayoutTransition;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import app.handlers.DismissAlertDialogListener;
import app.handlers.DismissClickListener;
import app.handlers.DismissMenuDialogListener;
import app.handlers.DismissOptionsDialogListener;
import app.handlers.FocusMenuListener;
import app.handlers.DynamicLinkListener;
import app.handlers.HomeScreen;
import app.handlers.LogoutClickListener;
import app.handlers.LogoutCompleteListener;
import app.handlers.MenuSearchSuggestionListener;
import app.handlers.MenuSearchViewListener;
import app.handlers.RateAppClickListener;
import app.handlers.SearchFragment;
import app.handlers.DisplayNameUpdateListener;
import app.handlers.UsernameDialogListener;
import app.handlers.UsernameSaveListener;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

import com.firebase.ui.auth.AuthUI;
import com.google.firebase.auth.FirebaseAuth;

public class Menu extends AppCompatActivity{
    public Toolbar toolbar;
    public SearchView searchView;
    public FirebaseUser currentUser;
    public FragmentTransaction fragmentTransaction=null;
    /**
     * The toolbar margins as laid out by the XML, captured once in onCreate; showHomeFragment puts
     * them back after showSearchFragment has set them to zero.
     */
    public int savedTopMargin, savedLeftMargin,savedRightMargin, savedBottomMargin;
    public FrameLayout frameLayout;
    /**
     * Time of the last back press in milliseconds; starting at 0 puts the first press outside the
     * two-second window, so it shows the toast.
     */
    public long lastBackPressTime = 0;
    /**
     * getFacebookUrl uses this page address for the web and facewebmodal forms, and
     * facebookPageName for the older page deep link.
     */
    public static String facebookPageUrl = "https://www.facebook.com/Sample-Kitchen-Page-100000000000001";
    public static String facebookPageName = "Sample-Kitchen-Page-100000000000001";
    /**
     * setNavigationBarColor needs API 21; the annotation only silences the lint check and adds no
     * runtime guard, while the status bar calls below are guarded by the API 23 check.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);

        Database.getDatabase(this).getDao();
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.darker_gray));
        setSupportActionBar(toolbar);

        // Read before anything changes them, so the saved values are the layout's originals; the
        // cast needs the toolbar's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
        savedTopMargin = relativeLayoutParams.topMargin;
        savedBottomMargin = relativeLayoutParams.bottomMargin;
        savedRightMargin  = relativeLayoutParams.rightMargin;
        savedLeftMargin = relativeLayoutParams.leftMargin;

        frameLayout = findViewById(R.id.frameLayout);


        getWindow().setNavigationBarColor(Color.WHITE);
        View decor = getWindow().getDecorView();
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The light status bar flag turns the status icons dark so they stay visible on the
            // white status bar set next; both need API 23.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.WHITE);
        }
        getWindow().setNavigationBarColor(Color.WHITE);

        if (frameLayout!=null){

            // When the activity is recreated, the fragment manager restores the earlier fragments
            // itself, so only a fresh start adds home here.
            if (savedInstanceState!=null){

                // Nothing to add; the rest of onCreate still runs.
            }

            else {
            showHomeFragment();
            }
        }
        // Used by both display-name dialogs and by searchRecipes; it is read once here and not
        // refreshed later.
        currentUser = FirebaseAuth.getInstance().getCurrentUser();
        handleDynamicLink();

        //initialize the search component
        searchView = findViewById(R.id.search);
        searchView.setQueryHint("Search Reciepe");
        searchView.setOnCloseListener(new MenuSearchViewListener(this));
        searchView.setOnQueryTextListener(new MenuSearchSuggestionListener(this));
        searchView.setOnSearchClickListener(new FocusMenuListener(this));
        searchView.setSubmitButtonEnabled(false);
        // Starts collapsed to its icon; FocusMenuListener runs when it is expanded and
        // MenuSearchViewListener when it is closed.
        searchView.setIconified(true);


        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            // A signed-in user with no display name is prompted for one at once. Because the name
            // is null on this path, the field is prefilled with the phone number, or left empty if
            // that is null too.
            if (user.getDisplayName() == null)
            {
                View view = LayoutInflater.from(this).inflate(R.layout.display_dialog, null, false);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setView(view);
                TextView Tittle = view.findViewById(R.id.title);
                EditText editText = view.findViewById(R.id.message);
                Button btn_cancel = view.findViewById(R.id.cancel_btn);
                Button btn_confirm = view.findViewById(R.id.confirm_btn);
                if (currentUser != null) {
                    editText.setText(currentUser.getDisplayName() != null ? currentUser.getDisplayName() : currentUser.getPhoneNumber());
                }
                final Dialog dialog = builder.create();
                // A transparent background lets the dialog layout's own background show, and the
                // full width is set after create because the dialog window exists only then.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                btn_cancel.setOnClickListener(new DismissClickListener(this,dialog));
                // UsernameDialogListener gets both the text field and the dialog, so it can read
                // the typed name and close the dialog.
                btn_confirm.setOnClickListener(new UsernameDialogListener(this,editText,dialog));
                dialog.show();
            }
        }
    }
    /**
     * A null query clears the display name, while an empty string sets it empty. The
     * results arrive later through DisplayNameUpdateListener. This needs currentUser to be non-null.
     */
    public final void searchRecipes(String query) {


        boolean empty = false;
        if (query == null)
        {
            empty = true;
        }
        UserProfileChangeRequest filter = new UserProfileChangeRequest.Builder().setDisplayName(query).build();
        // updateProfile is asynchronous; nothing here waits for it to finish.
        Task<Void> task = currentUser.updateProfile(filter);
        task.addOnCompleteListener(new DisplayNameUpdateListener(this));
    }
    public final void showSearchFragment(){
        SearchFragment searchFragment = new SearchFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // add stacks the search fragment over whatever the container already holds instead of
        // replacing it; the replace in showHomeFragment removes it again later.
        transaction.add(R.id.frameLayout,searchFragment,"searchFrag");
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.commit();
        RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
        // Zero margins let the toolbar stretch to the edges while search is open. Enabling
        // CHANGING animates that size change, and it needs the toolbar to have a LayoutTransition,
        // since getLayoutTransition returns null otherwise.
        relativeLayoutParams.setMargins(0, 0, 0, 0);
        toolbar.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
        toolbar.setLayoutParams(relativeLayoutParams);
        toolbar.setBackground(getResources().getDrawable(R.drawable.toolbar_animate));
        toolbar.requestLayout();
    }
    public final void handleDynamicLink(){
        // Resolve the dynamic link carried by the launch intent, or fetch it from the service
        FirebaseDynamicLinks dynamicLinks = FirebaseDynamicLinks.getInstance();
        // onCreate and onResume both call this method, so a first launch handles the same intent
        // twice. DynamicLinkListener sees each result.
        Intent intent = getIntent();
        // The lookup is asynchronous; DynamicLinkListener receives the result, which holds no link
        // data when the intent carried none.
        dynamicLinks.getDynamicLink(intent).addOnCompleteListener(new DynamicLinkListener(this));
    }
    @Override
    public void onBackPressed() {

        // A second press within 2000 ms of the last one passes the back press on to the
        // dispatcher. For example, a press at 10,000 ms stores that time; a press at 11,500 ms
        // gives 12,000 > 11,500 and goes through, while a press at 12,500 ms shows the toast
        // again.
        if (lastBackPressTime + 2000 > System.currentTimeMillis()) {

            getOnBackPressedDispatcher().onBackPressed();

            return;
        }

        // An expanded search view is collapsed and home is shown, but the press still counts as
        // the first of a pair and shows the toast.
        if (!searchView.isIconified())
        {
            searchView.onActionViewCollapsed();
            showHomeFragment();

        }

        Toast.makeText(getBaseContext(), "Tap back button again in order to exit", Toast.LENGTH_SHORT).show();
        lastBackPressTime = System.currentTimeMillis();

    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.tool_bar_menu, menu);
        // Returning true makes the inflated menu display.
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent myIntent;

        // Each dialog case inflates its own view and wires a Dismiss listener to its cancel button
        // and an action listener to its confirm button; the rating and logout dialogs share the
        // mydialog layout and set their labels in code.
        switch (item.getItemId()){

            case R.id.Rate:

                View view = LayoutInflater.from(this).inflate(R.layout.mydialog, null, false);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setView(view);
                TextView Tittle = view.findViewById(R.id.title);
                TextView message = view.findViewById(R.id.message);
                Button btn_cancel = view.findViewById(R.id.cancel_btn);
                Button btn_confirm = view.findViewById(R.id.confirm_btn);
                btn_confirm.setText("Review");
                btn_cancel.setText("Later");
                Tittle.setText("Rate Us");
                message.setText("Share your experience, We do appreciate your response and feedback ");
                final Dialog dialog = builder.create();
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                btn_cancel.setOnClickListener(new DismissAlertDialogListener(this,dialog));

                btn_confirm.setOnClickListener(new RateAppClickListener(this,dialog));
                dialog.show();
             break;
            case R.id.Follow:
                // getFacebookUrl picks either an app deep link or the web page, and ACTION_VIEW
                // opens the link in whatever handles that form.
                myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getFacebookUrl(this)));
                startActivity(myIntent);
                break;
            case R.id.Saved_items:

                // The intent is built from the application context but started by this activity,
                // so it needs no new-task flag.
                myIntent = new Intent(getApplicationContext(),saved_item.class);
                startActivity(myIntent);
                break;
            case R.id.edit_user:

                // Uses the same layout and prefill as the onCreate prompt, but is confirmed
                // through UsernameSaveListener and cancelled through DismissOptionsDialogListener.
                View view1 = LayoutInflater.from(this).inflate(R.layout.display_dialog, null, false);
                AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                builder1.setView(view1);
                TextView Tittle1 = view1.findViewById(R.id.title);
                EditText editText = view1.findViewById(R.id.message);
                Button btn_cancel1 = view1.findViewById(R.id.cancel_btn);
                Button btn_confirm2 = view1.findViewById(R.id.confirm_btn);
                if (currentUser != null) {
                    editText.setText(currentUser.getDisplayName() != null ? currentUser.getDisplayName() : currentUser.getPhoneNumber());
                }
                final Dialog dialog1 = builder1.create();
                dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog1.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                btn_cancel1.setOnClickListener(new DismissOptionsDialogListener(this,dialog1));
                btn_confirm2.setOnClickListener(new UsernameSaveListener(this,editText,dialog1));
                dialog1.show();

                break;
            case R.id.action_logout:

                View view2 = LayoutInflater.from(this).inflate(R.layout.mydialog, null, false);
                AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
                builder2.setView(view2);
                TextView Tittle2 = view2.findViewById(R.id.title);
                TextView message2 = view2.findViewById(R.id.message);
                Button btn_cancel2 = view2.findViewById(R.id.cancel_btn);
                Button btn_confirm3 = view2.findViewById(R.id.confirm_btn);
                btn_confirm3.setText("OK");
                btn_cancel2.setText("CANCEL");
                Tittle2.setText("Log Out");
                message2.setText("Do you want to logout this account");
                final Dialog dialog2 = builder2.create();
                dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog2.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                btn_cancel2.setOnClickListener(new DismissMenuDialogListener(this,dialog2));
                btn_confirm3.setOnClickListener(new LogoutClickListener(this,dialog2));
                dialog2.show();
            default:
                return super.onOptionsItemSelected(item);
        }

        // The item is handed to the superclass, and its result becomes this method's return value.
        return super.onOptionsItemSelected(item);
    }

    /**
     * This also runs right after onCreate, so a fresh start adds the home fragment twice and
     * handles the link twice. Each return to this screen resets it to home with search collapsed.
     * Each new home replaces the fragments shown before it.
     */
    @Override
    public void onResume() {
        super.onResume();
        showHomeFragment();
        handleDynamicLink();
        // Collapses the search view again, so coming back from a result shows only the icon.
        searchView.setIconified(true);
        searchView.setPressed(false);
    }

    /**
     * Picks a link form by the version code of the installed com.facebook.katana package: at or
     * above 3002850 it wraps the page address in a facewebmodal deep link, and below that it uses
     * the page-name deep link. When the package is absent, getPackageInfo throws
     * NameNotFoundException and the plain web address is returned.
     */
    public String getFacebookUrl(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) {
                return "fb://facewebmodal/f?href=" + facebookPageUrl;
            } else {
                return "fb://page/" + facebookPageName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return facebookPageUrl;
        }
    }
    /**
     * Passes the story to Show_Food_story through the FoodStory preferences rather than through
     * intent extras. The link flag makes that screen use the id unchanged as its key, so id "12"
     * opens key 12. foodId must be a decimal integer, or parseInt throws NumberFormatException
     * before apply runs, so nothing is saved.
     */
    public final void openFoodStory(String foodId) {
        Intent intent = new Intent(this, Show_Food_story.class);
        SharedPreferences preferences = getSharedPreferences("FoodStory",0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("link", "link");
        editor.putInt("food", Integer.parseInt(foodId));
        // apply writes to disk in the background, but the new values are visible in memory at
        // once, so the screen started next reads them.
        editor.apply();
        startActivity(intent);

    }
    /**
     * The query is handed over under Search_Result in myPrefs, overwriting any earlier one, and
     * show_case_receipe is started to read it.
     */
    public final void openSearchResult(String query) {
        Log.d("SearchQuery",query);
        Intent intent = new Intent(this, show_case_receipe.class);
        SharedPreferences sharedPreferences = getSharedPreferences("myPrefs",
                0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("Search_Result",query);
        editor.apply();
        startActivity(intent);
    }
    public final void signOut2(){

        // Sign-out is asynchronous; LogoutCompleteListener acts once it completes.
        AuthUI.getInstance()
                .signOut(getApplicationContext())
                .addOnCompleteListener(new LogoutCompleteListener(this));


    }

    public final void showHomeFragment(){
        HomeScreen homeScreen = new HomeScreen();
        // The transaction is kept in the field, which always holds the last one made here.
        fragmentTransaction=getSupportFragmentManager().beginTransaction();
        // replace removes every fragment in the container, including a search fragment added by
        // showSearchFragment, before the new home fragment goes in.
        fragmentTransaction.replace(R.id.frameLayout,homeScreen,"Home");
        fragmentTransaction.commit();
        RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
        // Restores the margins saved in onCreate, undoing the zero margins set by
        // showSearchFragment, with the same animated change.
        relativeLayoutParams.setMargins(savedLeftMargin, savedTopMargin, savedRightMargin, savedBottomMargin);
        toolbar.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
        toolbar.setLayoutParams(relativeLayoutParams);
        toolbar.setBackground(getResources().getDrawable(R.drawable.toolbar_background_menu));
        toolbar.requestLayout();
    }

    /**
     * Static forwarders to the instance methods, for the handlers in app.handlers.
     */
    public static void searchRecipes(Menu menu, String query){
        menu.searchRecipes(query);
    }

    public static void showSearchFragment(Menu menu){
        menu.showSearchFragment();
    }

    public static void showHome(Menu menu){
        menu.showHomeFragment();
    }

    public static void signOut3(Menu menu){
        menu.signOut2();
    }

    public static void openSearchResult(Menu menu, String query){
        menu.openSearchResult(query);
    }

    public static void openFoodStory(Menu menu, String foodId){
        menu.openFoodStory(foodId);
    }

}
