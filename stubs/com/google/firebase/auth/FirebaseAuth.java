// Stand-in for the Firebase Auth sign-in service, which is not served here. Any non-empty email and
// password sign in; that user stays current in this process until signOut().
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private FirebaseUser currentUser;

    /**
     * Works with no setup; Firebase's getInstance fails if the default FirebaseApp was never
     * initialized.
     */
    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    public Task<FirebaseUser> signInWithEmailAndPassword(String email, String password) {
        TaskCompletionSource<FirebaseUser> source = new TaskCompletionSource<>();
        if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
            source.setException(new IllegalArgumentException("Email and password must not be empty"));
        } else {
            currentUser = new FirebaseUser(email);
            source.setResult(currentUser);
        }
        return source.getTask();
    }
}
