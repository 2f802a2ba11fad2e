// Stand-in for the Firebase Authentication sign-in service: it signs in any email and password at once,
// giving each email its own uid. No server is asked.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseAuth {

    private static FirebaseAuth instance;
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        currentUser = new FirebaseUser(UUID.nameUUIDFromBytes(email.getBytes()).toString());
        return Tasks.forResult(new AuthResult());
    }
}
