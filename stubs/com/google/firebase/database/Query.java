// Stand-in for the Firebase Realtime Database client: Query, a path in the in-process tree with an
// optional orderByChild order, on which listeners are added and removed.
package com.google.firebase.database;

import java.util.List;

public class Query {
    final FirebaseDatabase database;
    final List<String> path;
    final String orderBy;

    Query(FirebaseDatabase database, List<String> path, String orderBy) {
        this.database = database;
        this.path = path;
        this.orderBy = orderBy;
    }

    /** Children ordered by the value of their child at path: missing first, then numbers, then strings; ties by key. */
    public Query orderByChild(String path) {
        // A second call replaces the order here; Firebase throws IllegalArgumentException when
        // orderBy calls are combined.
        return new Query(database, this.path, path);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(this, listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final DataSnapshot snapshot = new DataSnapshot(getRef(), database.read(path), orderBy);
        FirebaseDatabase.post(() -> listener.onDataChange(snapshot));
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.listen(this, listener, true);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(this, listener, false);
    }

    public void removeEventListener(ChildEventListener listener) {
        database.unlisten(this, listener, true);
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(database, path);
    }
}
