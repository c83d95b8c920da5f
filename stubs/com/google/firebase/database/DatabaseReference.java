// Stand-in for the Firebase Realtime Database client: DatabaseReference, a location in the
// in-process tree that can be written (setValue, push, runTransaction) as well as queried.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path, null);
    }

    static List<String> split(String path) {
        List<String> parts = new ArrayList<>();
        for (String part : path.split("/")) {
            if (!part.isEmpty()) parts.add(part);
        }
        return parts;
    }

    /**
     * Accepts any characters in the path, unlike Firebase, which throws DatabaseException for keys
     * containing '.', '#', '$', '[' or ']'.
     */
    public DatabaseReference child(String pathString) {
        List<String> child = new ArrayList<>(path);
        child.addAll(split(pathString));
        return new DatabaseReference(database, Collections.unmodifiableList(child));
    }

    /** A new child whose key is unique and sorts after the keys pushed before it. */
    public DatabaseReference push() {
        return child(database.pushKey());
    }

    /** Stores value here (null removes it); the task completes after the listeners have heard. */
    public Task<Void> setValue(Object value) {
        database.write(path, Values.toTree(value));
        final TaskCompletionSource<Void> done = new TaskCompletionSource<>();
        // Completes on a later main-looper turn, not when a server acknowledges the write as in
        // Firebase.
        FirebaseDatabase.post(() -> done.setResult(null));
        return done.getTask();
    }

    public void runTransaction(Transaction.Handler handler) {
        database.transact(this, handler);
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    @Override
    public DatabaseReference getRef() {
        return this;
    }
}
