// Stand-in for the Firebase Realtime Database SDK: an in-process tree of values; no server.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * One tree of values for the whole process, kept in memory. Writes apply at once and listeners are
 * called synchronously on the calling thread, which is the main thread under Robolectric.
 */
public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    /** The root node; see Nodes for the shape of a node. */
    private Object root;
    private final List<Registration> registrations = new ArrayList<>();

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /** A reference to a slash path; "" and "/" name the root. */
    public DatabaseReference getReference(String path) {
        // Keys are not checked here; the real SDK rejects paths containing '.', '#', '$', '[' or
        // ']'.
        return new DatabaseReference(this, Collections.unmodifiableList(Nodes.parsePath(path)));
    }

    Object nodeAt(List<String> path) {
        return Nodes.childAt(root, path);
    }

    void write(List<String> path, Object value) {
        Object node = Nodes.fromValue(value);
        root = Nodes.withChild(root, path, 0, node);
        notifyListeners(Collections.singletonList(path));
    }

    void update(List<String> path, Map<String, Object> children) {
        // Check every child before writing any, so a bad value leaves the tree unchanged.
        List<List<String>> paths = new ArrayList<>();
        List<Object> nodes = new ArrayList<>();
        for (Map.Entry<String, Object> entry : children.entrySet()) {
            List<String> childPath = Nodes.parsePath(entry.getKey());
            if (childPath.isEmpty()) {
                throw new IllegalArgumentException("updateChildren needs child keys, found \"" + entry.getKey() + "\"");
            }
            paths.add(Nodes.join(path, childPath));
            nodes.add(Nodes.fromValue(entry.getValue()));
        }
        if (paths.isEmpty()) {
            return;
        }
        for (int i = 0; i < paths.size(); i++) {
            root = Nodes.withChild(root, paths.get(i), 0, nodes.get(i));
        }
        notifyListeners(paths);
    }

    void addListener(Query query, ValueEventListener listener) {
        Registration registration = new Registration(query, listener);
        registrations.add(registration);
        DataSnapshot snapshot = query.snapshot();
        registration.lastDelivered = snapshot;
        // The real SDK delivers the first value later on the main thread; here the listener is
        // called before addListener returns.
        listener.onDataChange(snapshot);
    }

    void removeListener(Query query, ValueEventListener listener) {
        for (Registration registration : new ArrayList<>(registrations)) {
            if (registration.listener == listener && registration.query.path.equals(query.path)) {
                registrations.remove(registration);
            }
        }
    }

    /**
     * Calls every listener whose data may have changed, with the data as it is now. A listener is
     * only called when its data differs from what it was last given, so writing an equal value,
     * or a listener seeing a newer value during a nested write, causes no extra call. Listeners
     * added while notifying already received their first value and are not called again here;
     * listeners removed while notifying are not called.
     */
    private void notifyListeners(List<List<String>> changedPaths) {
        for (Registration registration : new ArrayList<>(registrations)) {
            if (!registrations.contains(registration) || !registration.isAffectedBy(changedPaths)) {
                continue;
            }
            DataSnapshot snapshot = registration.query.snapshot();
            if (snapshot.sameData(registration.lastDelivered)) {
                continue;
            }
            registration.lastDelivered = snapshot;
            registration.listener.onDataChange(snapshot);
        }
    }

    private static final class Registration {
        final Query query;
        final ValueEventListener listener;
        DataSnapshot lastDelivered;

        Registration(Query query, ValueEventListener listener) {
            this.query = query;
            this.listener = listener;
        }

        boolean isAffectedBy(List<List<String>> changedPaths) {
            for (List<String> changed : changedPaths) {
                if (Nodes.related(query.path, changed)) {
                    return true;
                }
            }
            return false;
        }
    }
}
