// Stand-in for Firebase Realtime Database, which is not served here: a small working replacement that
// keeps one in-memory tree per process. Only a signed-in user (FirebaseAuth stand-in) may read or write,
// and listeners are called on the main thread, posted, after the call that caused them returns.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    final Map<String, Object> root = new TreeMap<>();
    /** Attached listeners, each with the path it listens at. */
    final List<Map.Entry<String, ValueEventListener>> listeners = new ArrayList<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }
}
