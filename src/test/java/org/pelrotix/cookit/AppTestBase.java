/*
 * Base of the Robolectric screen tests: the user is signed out before each test and the static
 * database objects are dropped after it, so tests share no state. In between, helpers start
 * activities, run the main looper so posted callbacks happen, and read the database and shared
 * preferences. They also run Room work on a separate thread. Callbacks run only when the looper is
 * idled, so most helpers call idle() after acting and before returning a result.
 */
package org.pelrotix.cookit;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.StandInSignInActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.handlers.OfflineDataDaoImpl;
import app.handlers.OfflineRecipe;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * Shared set-up of the screen tests: every test starts signed out, on an empty database stand-in and a
 * new offline database.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    /**
     * The screens never remove their database listeners, and static instances outlive a test: drop the
     * database stand-in and the offline database, as a new process would.
     */
    @After
    public void dropDatabases() throws Exception {
        // FirebaseDatabase keeps its shared instance in a static field named instance; clearing it
        // by reflection makes the next getInstance build a new, empty one.
        Field instance = FirebaseDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Closing before clearing releases the offline database, so the next getDatabase opens a
        // new one.
        if (Database.instance != null) {
            Database.instance.close();
            Database.instance = null;
        }
    }

    protected static DatabaseReference db() {
        return FirebaseDatabase.getInstance().getReference();
    }

    protected static void idle() {
        // Runs the tasks already due on the main looper without moving its clock; the timed
        // overload below also runs tasks that come due within millis.
        ShadowLooper.idleMainLooper();
    }

    protected static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** Signs in through the sign-in stand-in, as the login screen's flow does; a non-null name is set on the profile. */
    protected static FirebaseUser signIn(String name) {
        Intent intent = AuthUI.getInstance().createSignInIntentBuilder().build();
        Robolectric.buildActivity(StandInSignInActivity.class, intent).setup();
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (name != null) {
            // The idle below runs callbacks posted by the sign-in and by this profile change
            // before the user is returned.
            user.updateProfile(new UserProfileChangeRequest.Builder().setDisplayName(name).build());
        }
        idle();
        return user;
    }

    protected static <T extends Activity> T start(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        idle();
        return activity;
    }

    protected static Intent nextStarted(Activity activity) {
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Starts the activity that an intent names, as the system would. */
    protected static Activity open(Intent intent) {
        try {
            // The intent must name a component; its class is loaded by name and must be an
            // Activity, or asSubclass throws ClassCastException.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The fragment on top of Menu's frame: the one the user sees. */
    protected static Fragment shownFragment(Menu menu) {
        List<Fragment> fragments = menu.getSupportFragmentManager().getFragments();
        // The last fragment the manager lists is taken as the top one; an empty list makes get
        // throw.
        return fragments.get(fragments.size() - 1);
    }

    protected static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** The value stored at path, read as the app reads it. */
    protected static Object stored(String path) {
        // A one-slot array lets the anonymous listener hand the value out. The value stays null if
        // the listener has not fired by the time idle returns, or if nothing is stored at path.
        final Object[] value = new Object[1];
        db().child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return value[0];
    }

    /** Idles while background work (image loads, AsyncTasks) finishes, for at most 10 s. */
    protected static void await(BooleanSupplier done) {
        // Each round checks done, then sleeps 10 ms and idles, so main-thread callbacks of
        // background work can run. The assertion fails the test once 10000 ms of wall time have
        // passed.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); ) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            idle();
        }
    }

    /** Room refuses database work on the main thread, so a test's own reads and writes run on another. */
    protected static void offMainThread(Runnable work) {
        AtomicReference<Throwable> failure = new AtomicReference<>();
        Thread thread = new Thread(() -> {
            try {
                work.run();
            } catch (Throwable t) {
                failure.set(t);
            }
        });
        thread.start();
        try {
            // Waits at most 10 s, and the stored failure is read after the wait either way.
            thread.join(10000);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        assertNull(failure.get());
    }

    /** The live threads of java.util.Timer, which the image sliders run on. */
    protected static Set<Thread> timerThreads() {
        Set<Thread> timers = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // java.util.Timer names its threads Timer-0, Timer-1 and so on, so the prefix picks
            // them out.
            if (thread.getName().startsWith("Timer-") && thread.isAlive()) timers.add(thread);
        }
        return timers;
    }

    protected static int newTimerThreads(Set<Thread> before) {
        Set<Thread> timers = timerThreads();
        // Leaves only the timer threads started since before was taken. For example, with before
        // {Timer-0} and live threads {Timer-0, Timer-1}, the count is 1.
        timers.removeAll(before);
        return timers.size();
    }

    protected static List<OfflineRecipe> savedRecipes() {
        AtomicReference<List<OfflineRecipe>> all = new AtomicReference<>();
        // The DAO is cast to OfflineDataDaoImpl to call getAllRecipes, and the read goes through
        // offMainThread because of Room's main-thread rule.
        offMainThread(() -> all.set(((OfflineDataDaoImpl) Database.getDatabase(RuntimeEnvironment.getApplication()).getDao()).getAllRecipes()));
        return all.get();
    }
}
