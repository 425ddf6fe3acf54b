// Stand-in for Firebase Realtime Database's listener, part of the in-memory replacement in stubs/.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
