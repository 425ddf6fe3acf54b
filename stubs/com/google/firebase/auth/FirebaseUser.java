// Stand-in for Firebase Auth's signed-in user (the real service is not served here): just its email.
package com.google.firebase.auth;

/**
 * Only an email; Firebase's FirebaseUser is abstract.
 */
public class FirebaseUser {
    private final String email;

    FirebaseUser(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
