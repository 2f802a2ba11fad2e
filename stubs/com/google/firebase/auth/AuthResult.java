// Stand-in for Firebase Authentication's sign-in result, handed on by the Task that signInWithEmailAndPassword gives.
package com.google.firebase.auth;

public class AuthResult {
}
