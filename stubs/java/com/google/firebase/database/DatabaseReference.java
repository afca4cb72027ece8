// Stand-in for the Firebase Realtime Database SDK: a reference to one path of the in-process tree.
package com.google.firebase.database;

import java.util.List;
import java.util.Map;

/** A path in the tree. Reading through it sees all children in key order. */
public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path, null, 0);
    }

    /** The reference at a slash path below this one. */
    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, Nodes.join(path, Nodes.parsePath(pathString)));
    }

    /**
     * Replaces the data at this path: a Map (or List) writes a subtree, null removes the data, and
     * any other value (String, Boolean, number) is stored as a leaf. Whole numbers read back as
     * Long, other numbers as Double.
     */
    public void setValue(Object value) {
        // Unlike the real setValue, this returns no Task and rejects plain Java objects; only the
        // types listed above can be stored.
        database.write(path, value);
    }

    /** Writes each entry at its child path (a key may itself be a slash path); other children stay. */
    public void updateChildren(Map<String, Object> children) {
        database.update(path, children);
    }
}
