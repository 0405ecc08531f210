package com.google.firebase.database;

import java.util.Arrays;

/**
 * Stand-in for a Firebase database path (see FirebaseDatabase: an in-memory tree). References
 * are paths: two references with the same path reach the same node.
 */
public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String[] path;

    DatabaseReference(FirebaseDatabase database, String[] path) {
        this.database = database;
        this.path = path;
    }

    /**
     * The name is neither split on '/' nor checked here, unlike Firebase, which splits paths and
     * rejects '.', '#' and '$'.
     */
    public DatabaseReference child(String name) {
        String[] childPath = Arrays.copyOf(path, path.length + 1);
        childPath[path.length] = name;
        return new DatabaseReference(database, childPath);
    }

    /** Stores value at this path, replacing the node's value and children; a value stored above is dropped. */
    public void setValue(Object value) {
        synchronized (database) {
            FirebaseDatabase.Node node = database.root;
            for (String name : path) {
                node.value = null;
                FirebaseDatabase.Node next = node.children.get(name);
                if (next == null) {
                    next = new FirebaseDatabase.Node();
                    node.children.put(name, next);
                }
                node = next;
            }
            node.children.clear();
            node.value = value;
        }
    }

    /** What was stored at this path (null if nothing); a node with only children reads as a map. */
    public Object getValue() {
        synchronized (database) {
            FirebaseDatabase.Node node = database.root;
            for (String name : path) {
                node = node.children.get(name);
                if (node == null) {
                    return null;
                }
            }
            return node.read();
        }
    }
}
