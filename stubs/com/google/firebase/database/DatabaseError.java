// Replacement for the Firebase Realtime Database error; the in-memory tree never fails a read.
package com.google.firebase.database;

public class DatabaseError {
}
