// Stand-in for the Firebase Realtime Database SDK: a read of a path, optionally ordered and limited.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * A read of the children at a path. With orderByChild the children are ordered ascending by the
 * value of that child (see Nodes.compareValues; equal values fall back to key order), and
 * limitToLast keeps only the last n of them.
 */
public class Query {

    final FirebaseDatabase database;
    final List<String> path;
    private final List<String> orderByChildPath;
    private final int limitToLast;

    Query(FirebaseDatabase database, List<String> path, List<String> orderByChildPath, int limitToLast) {
        this.database = database;
        this.path = path;
        this.orderByChildPath = orderByChildPath;
        this.limitToLast = limitToLast;
    }

    /**
     * A second call replaces the ordering, unlike Firebase, which throws on combined orderBy
     * calls.
     */
    public Query orderByChild(String childPath) {
        return new Query(database, path, Nodes.parsePath(childPath), limitToLast);
    }

    /**
     * Zero or a negative limit is accepted, zero meaning no limit, unlike Firebase, which throws
     * for a limit that is not positive.
     */
    public Query limitToLast(int limit) {
        return new Query(database, path, orderByChildPath, limit);
    }

    /**
     * Calls the listener at once with the current data, then again after every write that changes
     * it. Returns the listener.
     */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addListener(this, listener);
        return listener;
    }

    /** Stops calls to a listener added at this path; a listener not added here is ignored. */
    public void removeEventListener(ValueEventListener listener) {
        database.removeListener(this, listener);
    }

    /** Calls the listener once, at once, with the current data; later writes do not call it. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        // Synchronous here, unlike Firebase, which delivers it later on the main thread.
        listener.onDataChange(snapshot());
    }

    private boolean isPlainRead() {
        return orderByChildPath == null && limitToLast == 0;
    }

    /** The data this query currently sees. */
    DataSnapshot snapshot() {
        String key = path.isEmpty() ? null : path.get(path.size() - 1);
        Object node = database.nodeAt(path);
        if (isPlainRead() || !(node instanceof Map)) {
            return new DataSnapshot(key, node, null);
        }
        @SuppressWarnings("unchecked")
        final Map<String, Object> children = (Map<String, Object>) node;
        List<String> keys = new ArrayList<>(children.keySet());
        if (orderByChildPath != null) {
            Collections.sort(keys, new Comparator<String>() {
                @Override
                public int compare(String a, String b) {
                    int byValue = Nodes.compareValues(
                            Nodes.childAt(children.get(a), orderByChildPath),
                            Nodes.childAt(children.get(b), orderByChildPath));
                    return byValue != 0 ? byValue : Nodes.KEY_ORDER.compare(a, b);
                }
            });
        }
        if (limitToLast > 0 && keys.size() > limitToLast) {
            keys = new ArrayList<>(keys.subList(keys.size() - limitToLast, keys.size()));
        }
        SortedMap<String, Object> kept = new TreeMap<>(Nodes.KEY_ORDER);
        for (String childKey : keys) {
            kept.put(childKey, children.get(childKey));
        }
        return new DataSnapshot(key, Collections.unmodifiableSortedMap(kept), Collections.unmodifiableList(keys));
    }
}
