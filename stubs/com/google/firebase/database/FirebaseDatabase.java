// Stand-in for Firebase Realtime Database, which is not served here: a small working replacement that
// keeps one in-memory tree per process. Only a signed-in user (FirebaseAuth stand-in) may read or write,
// and a read's listener is called on the main thread, posted, after the call returns.
package com.google.firebase.database;

import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    final Map<String, Object> root = new TreeMap<>();

    /**
     * Needs no initialized FirebaseApp, unlike Firebase.
     */
    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }
}
