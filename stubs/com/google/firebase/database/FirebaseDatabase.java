// Stand-in for the Firebase Realtime Database client: FirebaseDatabase, its entry point. There is no
// server: the whole database is a tree held in this process, empty or read once from the JSON file
// that the system property firebase.database.seed names. Writes apply at once; listeners hear of them
// later, on the main looper.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

public class FirebaseDatabase {
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static FirebaseDatabase instance;

    private Object root;
    private final List<Registration> registrations = new ArrayList<>();
    private long lastPushTime;
    private long pushCount = new Random().nextLong() >>> 8;

    private FirebaseDatabase() {
        String seed = System.getProperty("firebase.database.seed");
        if (seed != null) {
            try (Reader in = new InputStreamReader(new FileInputStream(seed), StandardCharsets.UTF_8)) {
                root = Values.fromJson(JsonParser.parseReader(in));
            } catch (IOException e) {
                throw new DatabaseException("Could not read the seed data " + seed, e);
            }
        }
    }

    /**
     * Needs no initialized FirebaseApp, unlike Firebase, which fails without one.
     */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.<String>emptyList());
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    synchronized Object read(List<String> path) {
        return Values.get(root, path);
    }

    synchronized void write(List<String> path, Object node) {
        Object before = root;
        root = Values.set(root, path, 0, node);
        for (Registration r : registrations) r.changed(before, root, false);
    }

    synchronized void listen(Query query, Object listener, boolean child) {
        Registration r = new Registration(query, listener, child);
        registrations.add(r);
        r.changed(null, root, true);
    }

    synchronized void unlisten(Query query, Object listener, boolean child) {
        for (Registration r : new ArrayList<>(registrations)) {
            if (r.listener == listener && r.child == child && r.query.path.equals(query.path)
                    && Objects.equals(r.query.orderBy, query.orderBy)) {
                r.active = false;
                registrations.remove(r);
            }
        }
    }

    /** 8 characters of time, then 12 of a counter: unique, and later keys sort after earlier ones. */
    synchronized String pushKey() {
        lastPushTime = Math.max(lastPushTime, System.currentTimeMillis());
        pushCount++;
        char[] key = new char[20];
        long time = lastPushTime, count = pushCount;
        for (int i = 7; i >= 0; i--, time >>>= 6) key[i] = PUSH_CHARS.charAt((int) (time & 63));
        // The last 12 characters count up from a random start on every push, where Firebase draws
        // fresh random characters in each new millisecond.
        for (int i = 19; i >= 8; i--, count >>>= 6) key[i] = PUSH_CHARS.charAt((int) (count & 63));
        return new String(key);
    }

    /** Reads, runs the handler and writes its result in one step, on the main looper. */
    void transact(final DatabaseReference ref, final Transaction.Handler handler) {
        // Runs the handler once, on the main looper, with the value already in the tree; Firebase
        // may call doTransaction several times, on a background thread, starting from a possibly
        // stale local value and retrying on conflict.
        post(() -> {
            DatabaseError error = null;
            boolean committed = false;
            Object node;
            synchronized (this) {
                node = read(ref.path);
                try {
                    Transaction.Result result = handler.doTransaction(new MutableData(node));
                    node = result.data.node;
                    write(ref.path, node);
                    committed = true;
                } catch (RuntimeException e) {
                    error = DatabaseError.fromException(e);
                }
            }
            final DatabaseError failure = error;
            final boolean done = committed;
            final DataSnapshot snapshot = error == null ? new DataSnapshot(ref, node, null) : null;
            post(() -> handler.onComplete(failure, done, snapshot));
        });
    }

    /** One listener on one query; each change under or above its path posts the events it causes. */
    private static final class Registration {
        final Query query;
        final Object listener;
        final boolean child;
        volatile boolean active = true;

        Registration(Query query, Object listener, boolean child) {
            this.query = query;
            this.listener = listener;
            this.child = child;
        }

        void changed(Object rootBefore, Object rootAfter, boolean initial) {
            Object before = Values.get(rootBefore, query.path), after = Values.get(rootAfter, query.path);
            if (!initial && Objects.equals(before, after)) return;
            final List<Runnable> events = new ArrayList<>();
            final DatabaseReference ref = query.getRef();
            // Nothing here ever calls onCancelled, which Firebase calls when a listener is
            // refused, for example for lack of permission.
            if (!child) {
                final DataSnapshot snapshot = new DataSnapshot(ref, after, query.orderBy);
                events.add(() -> ((ValueEventListener) listener).onDataChange(snapshot));
            } else {
                final ChildEventListener l = (ChildEventListener) listener;
                Map<String, Object> old = before instanceof Map ? Values.map(before) : Collections.<String, Object>emptyMap();
                Map<String, Object> now = after instanceof Map ? Values.map(after) : Collections.<String, Object>emptyMap();
                List<String> oldKeys = Values.keys(before, query.orderBy), newKeys = Values.keys(after, query.orderBy);
                // seen: the order the listener knows so far, updated as each event is made
                List<String> seen = new ArrayList<>(oldKeys);
                for (String key : oldKeys) {
                    if (!now.containsKey(key)) {
                        seen.remove(key);
                        final DataSnapshot s = new DataSnapshot(ref.child(key), old.get(key), null);
                        events.add(() -> l.onChildRemoved(s));
                    }
                }
                for (int i = 0; i < newKeys.size(); i++) {
                    String key = newKeys.get(i);
                    final String previous = i == 0 ? null : newKeys.get(i - 1);
                    final DataSnapshot s = new DataSnapshot(ref.child(key), now.get(key), null);
                    if (!old.containsKey(key)) {
                        seen.add(seen.indexOf(previous) + 1, key);
                        events.add(() -> l.onChildAdded(s, previous));
                        continue;
                    }
                    if (old.get(key).equals(now.get(key))) continue;
                    events.add(() -> l.onChildChanged(s, previous));
                    // only a changed child can change places: it moves to follow its new previous sibling
                    int at = seen.indexOf(key);
                    if (!Objects.equals(at == 0 ? null : seen.get(at - 1), previous)) {
                        seen.remove(at);
                        seen.add(seen.indexOf(previous) + 1, key);
                        events.add(() -> l.onChildMoved(s, previous));
                    }
                }
            }
            if (events.isEmpty()) return;
            post(() -> {
                for (Runnable event : events) {
                    if (!active) return;
                    event.run();
                }
            });
        }
    }
}
