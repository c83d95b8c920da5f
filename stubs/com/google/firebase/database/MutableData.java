// Stand-in for the Firebase Realtime Database client: MutableData, the value a transaction handler
// reads and replaces.
package com.google.firebase.database;

public class MutableData {
    Object node;

    MutableData(Object node) {
        this.node = node;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType) {
        return (T) Values.fromTree(node, valueType);
    }

    public void setValue(Object value) {
        node = Values.toTree(value);
    }
}
