// Stand-in for the Firebase Realtime Database SDK: helpers for the in-process tree of values.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * The tree is made of immutable nodes. A node is null (nothing stored), a String, a Boolean, a
 * Long (every whole number type is stored as Long), a Double (float and double), or a non-empty
 * unmodifiable SortedMap of child key to node, sorted by KEY_ORDER. A write builds new maps along
 * the written path and shares every other subtree, so a snapshot can keep a node without copying.
 */
final class Nodes {

    private Nodes() {
    }

    /** Keys that read as 32-bit integers come first, in numeric order; other keys follow as text. */
    static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            Integer intA = asIntKey(a);
            Integer intB = asIntKey(b);
            if (intA != null && intB != null) {
                return intA.compareTo(intB);
            }
            if (intA != null) {
                return -1;
            }
            if (intB != null) {
                return 1;
            }
            return a.compareTo(b);
        }
    };

    private static Integer asIntKey(String key) {
        if (!key.matches("-?(0|[1-9][0-9]{0,9})") || key.equals("-0")) {
            return null;
        }
        long value = Long.parseLong(key);
        if (value < Integer.MIN_VALUE || value > Integer.MAX_VALUE) {
            return null;
        }
        return (int) value;
    }

    /** Splits a slash path into its keys; empty segments are dropped, so "" and "/" are the root. */
    static List<String> parsePath(String path) {
        List<String> keys = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                keys.add(segment);
            }
        }
        return keys;
    }

    static List<String> join(List<String> base, List<String> more) {
        List<String> keys = new ArrayList<>(base);
        keys.addAll(more);
        return Collections.unmodifiableList(keys);
    }

    /** True when one path is the other or lies under it, so a write to one can change the other. */
    static boolean related(List<String> a, List<String> b) {
        int shared = Math.min(a.size(), b.size());
        return a.subList(0, shared).equals(b.subList(0, shared));
    }

    /** Turns a value given to setValue or updateChildren into a node. */
    static Object fromValue(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Long || value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Double || value instanceof Float) {
            // A whole Double such as 3.0 stays Double 3.0 here; the real SDK reads it back as Long
            // 3.
            return ((Number) value).doubleValue();
        }
        if (value instanceof Map) {
            SortedMap<String, Object> children = new TreeMap<>(KEY_ORDER);
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (!(entry.getKey() instanceof String)) {
                    throw new IllegalArgumentException("Map keys must be strings, found " + entry.getKey());
                }
                String key = (String) entry.getKey();
                Object child = fromValue(entry.getValue());
                if (child != null) {
                    children.put(key, child);
                }
            }
            return children.isEmpty() ? null : Collections.unmodifiableSortedMap(children);
        }
        if (value instanceof List) {
            SortedMap<String, Object> children = new TreeMap<>(KEY_ORDER);
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) {
                Object child = fromValue(list.get(i));
                if (child != null) {
                    children.put(String.valueOf(i), child);
                }
            }
            return children.isEmpty() ? null : Collections.unmodifiableSortedMap(children);
        }
        // The real SDK also stores plain Java objects through their fields and getters; this stub
        // rejects them.
        throw new IllegalArgumentException("Cannot store a value of type " + value.getClass().getName()
                + "; use String, Boolean, a number, a Map or a List");
    }

    /** The node at the given keys under node, or null. */
    static Object childAt(Object node, List<String> keys) {
        Object current = node;
        for (String key : keys) {
            if (!(current instanceof Map)) {
                return null;
            }
            current = ((Map<?, ?>) current).get(key);
        }
        return current;
    }

    /** A copy of node with newChild at the given keys (null removes it); emptied maps disappear. */
    static Object withChild(Object node, List<String> keys, int from, Object newChild) {
        if (from == keys.size()) {
            return newChild;
        }
        SortedMap<String, Object> children = new TreeMap<>(KEY_ORDER);
        if (node instanceof Map) {
            @SuppressWarnings("unchecked")
            Map<String, Object> old = (Map<String, Object>) node;
            children.putAll(old);
        }
        String key = keys.get(from);
        Object child = withChild(children.get(key), keys, from + 1, newChild);
        if (child == null) {
            children.remove(key);
        } else {
            children.put(key, child);
        }
        return children.isEmpty() ? null : Collections.unmodifiableSortedMap(children);
    }

    /**
     * A plain, modifiable copy of a node, with maps as LinkedHashMaps in key order; a map read as
     * an array (see asList) becomes a List.
     */
    static Object toPlain(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<String, Object> copy = new java.util.LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
            copy.put((String) entry.getKey(), toPlain(entry.getValue()));
        }
        return asList(copy);
    }

    /**
     * As the SDK does: when every key is a non-negative integer (no leading zero) and the largest
     * is below twice the number of keys, the children read as a List indexed by key, with null
     * where no key is stored; otherwise the map itself.
     */
    static Object asList(Map<String, Object> map) {
        int max = -1;
        for (String key : map.keySet()) {
            Integer index = asIntKey(key);
            if (index == null || index < 0) {
                return map;
            }
            max = Math.max(max, index);
        }
        if (max >= 2 * map.size()) {
            return map;
        }
        List<Object> list = new ArrayList<>();
        for (int i = 0; i <= max; i++) {
            list.add(map.get(String.valueOf(i)));
        }
        return list;
    }

    /**
     * Order of values for orderByChild: missing first, then false, true, numbers (numerically),
     * strings (as text) and last subtrees, which all count as equal.
     */
    static int compareValues(Object a, Object b) {
        int rankA = rank(a);
        int rankB = rank(b);
        if (rankA != rankB) {
            return Integer.compare(rankA, rankB);
        }
        if (a instanceof Number) {
            if (a instanceof Long && b instanceof Long) {
                return Long.compare((Long) a, (Long) b);
            }
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof String) {
            return ((String) a).compareTo((String) b);
        }
        return 0;
    }

    private static int rank(Object value) {
        if (value == null) {
            return 0;
        }
        if (Boolean.FALSE.equals(value)) {
            return 1;
        }
        if (Boolean.TRUE.equals(value)) {
            return 2;
        }
        if (value instanceof Number) {
            return 3;
        }
        if (value instanceof String) {
            return 4;
        }
        return 5;
    }
}
