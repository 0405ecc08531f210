package com.google.firebase.database;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Firebase Realtime Database (a server that can't be had here). The data live in
 * a small in-memory tree, one per process: getReference() is its root, child(name) walks down,
 * setValue(obj) stores obj at that node (replacing what was there and below it), and getValue()
 * reads it back. Nothing leaves the process.
 */
public final class FirebaseDatabase {
    private static FirebaseDatabase instance;

    final Node root = new Node();

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new String[0]);
    }

    /** One node of the tree: a stored value, or children by name. */
    static final class Node {
        Object value;
        final Map<String, Node> children = new LinkedHashMap<>();

        /** The stored value; a node with children only reads as a map of their values. */
        Object read() {
            if (value != null || children.isEmpty()) {
                return value;
            }
            // Always a map here; Firebase returns a List when child keys look like array indices.
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, Node> child : children.entrySet()) {
                map.put(child.getKey(), child.getValue().read());
            }
            return map;
        }
    }
}
