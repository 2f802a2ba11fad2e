// Replacement for the Firebase Realtime Database server: one in-memory tree for the life of the process.
package com.google.firebase.database;

import java.util.TreeMap;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;
    final TreeMap<String, Object> root = new TreeMap<>();

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }
}
