// Stand-in for the Firebase Realtime Database SDK: an unchanging copy of the data at one path.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The data at one path when it was read. Later writes do not change a snapshot. A snapshot from
 * an ordered query lists its children in the query's order; any other lists them in key order.
 */
public class DataSnapshot {

    private final String key;
    private final Object node;
    /** The keys of the children in the order getChildren returns them, or null for key order. */
    private final List<String> childOrder;

    DataSnapshot(String key, Object node, List<String> childOrder) {
        this.key = key;
        this.node = node;
        this.childOrder = childOrder;
    }

    /**
     * Null when nothing is stored here; for a subtree a Map of child keys to values (in the order
     * of getChildren), or a List when its keys read as array indexes (see Nodes.asList); otherwise
     * the stored String, Boolean, Long or Double.
     */
    public Object getValue() {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<String, Object> copy = new LinkedHashMap<>();
        for (String childKey : childKeys()) {
            copy.put(childKey, Nodes.toPlain(((Map<?, ?>) node).get(childKey)));
        }
        return Nodes.asList(copy);
    }

    /**
     * The value converted to the given type, or null when nothing is stored here. A String reads
     * as String; a whole number reads as Integer; any other type must match the stored value.
     */
    public <T> T getValue(Class<T> valueType) {
        if (node == null) {
            return null;
        }
        if (valueType == Integer.class || valueType == int.class) {
            if (node instanceof Number) {
                double number = ((Number) node).doubleValue();
                if (number == Math.rint(number) && number >= Integer.MIN_VALUE && number <= Integer.MAX_VALUE) {
                    @SuppressWarnings("unchecked")
                    T result = (T) Integer.valueOf((int) number);
                    return result;
                }
            }
            // Other types are only cast, never converted; the real SDK also maps values onto plain
            // Java classes through their fields and getters.
            throw conversionError(valueType);
        }
        Object value = getValue();
        if (valueType.isInstance(value)) {
            return valueType.cast(value);
        }
        throw conversionError(valueType);
    }

    private IllegalStateException conversionError(Class<?> valueType) {
        // The real SDK throws DatabaseException for a failed conversion; this stub throws
        // IllegalStateException.
        return new IllegalStateException("Failed to convert value " + node + " of type "
                + node.getClass().getName() + " at key " + key + " to " + valueType.getName());
    }

    /** The snapshot at a slash path below this one; never null, empty when nothing is there. */
    public DataSnapshot child(String path) {
        List<String> keys = Nodes.parsePath(path);
        if (keys.isEmpty()) {
            return this;
        }
        return new DataSnapshot(keys.get(keys.size() - 1), Nodes.childAt(node, keys), null);
    }

    public boolean hasChild(String path) {
        return child(path).node != null;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof Map) {
            for (String childKey : childKeys()) {
                children.add(new DataSnapshot(childKey, ((Map<?, ?>) node).get(childKey), null));
            }
        }
        return children;
    }

    private Iterable<String> childKeys() {
        if (childOrder != null) {
            return childOrder;
        }
        List<String> keys = new ArrayList<>();
        for (Object childKey : ((Map<?, ?>) node).keySet()) {
            keys.add((String) childKey);
        }
        return keys;
    }

    /** True when both snapshots hold equal data in the same child order. */
    boolean sameData(DataSnapshot other) {
        if (other == null) {
            return false;
        }
        boolean sameNode = node == null ? other.node == null : node.equals(other.node);
        boolean sameOrder = childOrder == null ? other.childOrder == null : childOrder.equals(other.childOrder);
        return sameNode && sameOrder;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + getValue() + " }";
    }
}
