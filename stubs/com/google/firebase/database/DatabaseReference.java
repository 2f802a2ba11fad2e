// Replacement for a Firebase Realtime Database reference: a path in FirebaseDatabase's in-memory tree.
// A value is stored as the tree of its getters' values; push keys sort in the order they were made.
package com.google.firebase.database;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.TreeMap;

public class DatabaseReference {

    private static long lastPushTime;
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String key) {
        return new DatabaseReference(database, path + "/" + key);
    }

    public DatabaseReference push() {
        synchronized (DatabaseReference.class) {
            // Here keys are '-' and 19 digits of a rising microsecond count, not Firebase's
            // 20-character time-and-random keys.
            lastPushTime = Math.max(lastPushTime + 1, System.currentTimeMillis() * 1000);
            return child(String.format("-%019d", lastPushTime));
        }
    }

    /**
     * A null value throws here, where Firebase removes the node.
     */
    public void setValue(Object value) {
        TreeMap<String, Object> node = database.root;
        String[] keys = path.substring(1).split("/");
        for (int i = 0; i < keys.length - 1; i++) {
            Object next = node.get(keys[i]);
            if (!(next instanceof TreeMap)) {
                next = new TreeMap<String, Object>();
                node.put(keys[i], next);
            }
            node = (TreeMap<String, Object>) next;
        }
        node.put(keys[keys.length - 1], toTree(value));
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Object node = database.root;
        for (String key : path.substring(1).split("/")) {
            node = node instanceof TreeMap ? ((TreeMap<?, ?>) node).get(key) : null;
        }
        listener.onDataChange(new DataSnapshot(node));
    }

    /**
     * Only get-prefixed getters are read, so Maps and Lists are not stored by entry as Firebase
     * stores them.
     */
    private static Object toTree(Object value) {
        if (value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        TreeMap<String, Object> tree = new TreeMap<>();
        for (Method method : value.getClass().getMethods()) {
            String name = method.getName();
            if (name.startsWith("get") && name.length() > 3 && method.getParameterCount() == 0
                    && !Modifier.isStatic(method.getModifiers()) && method.getDeclaringClass() != Object.class) {
                try {
                    Object field = method.invoke(value);
                    if (field != null) {
                        tree.put(Character.toLowerCase(name.charAt(3)) + name.substring(4), toTree(field));
                    }
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        }
        return tree;
    }
}
