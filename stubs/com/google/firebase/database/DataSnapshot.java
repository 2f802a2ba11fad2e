// Replacement for a Firebase Realtime Database snapshot: one node of FirebaseDatabase's in-memory tree.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    // The children in the order of their keys
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Object child : ((Map<?, ?>) value).values()) {
                children.add(new DataSnapshot(child));
            }
        }
        return children;
    }

    // Fills a new object of the class, field by field, from the node's children of the same names
    public <T> T getValue(Class<T> type) {
        if (value == null || type.isInstance(value)) {
            return type.cast(value);
        }
        if (!(value instanceof Map)) {
            throw new IllegalStateException("Can't convert " + value + " to " + type.getName());
        }
        try {
            T object = type.getDeclaredConstructor().newInstance();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                try {
                    Field field = type.getDeclaredField((String) entry.getKey());
                    field.setAccessible(true);
                    field.set(object, entry.getValue());
                } catch (NoSuchFieldException e) {
                    // a child that the class doesn't hold is left out
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Can't convert to " + type.getName() + ": " + e);
        }
    }
}
