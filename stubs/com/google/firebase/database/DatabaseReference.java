// Stand-in for a Firebase Realtime Database reference: a path into FirebaseDatabase's in-memory tree.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference {
    private static final String PERMISSION_DENIED = "Permission denied";
    private final FirebaseDatabase database;
    /** Keys from the root joined by '/'; empty for the root. */
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /**
     * No key check here; Firebase rejects keys containing '.', '#', '$', '[' or ']', which this
     * stub joins into the path unchanged.
     */
    public DatabaseReference child(String child) {
        return new DatabaseReference(database, path.isEmpty() ? child : path + "/" + child);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        boolean allowed = signedIn();
        DataSnapshot snapshot = new DataSnapshot(DataSnapshot.copy(allowed ? read() : null));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (allowed) {
                listener.onDataChange(snapshot);
            } else {
                listener.onCancelled(new DatabaseError(PERMISSION_DENIED));
            }
        });
    }

    /**
     * The task has already finished when returned; Firebase finishes a write's task later, once
     * the server confirms it.
     */
    public Task<Void> updateChildren(Map<String, Object> update) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        if (!signedIn()) {
            source.setException(new IllegalStateException(PERMISSION_DENIED));
            return source.getTask();
        }
        for (Map.Entry<String, Object> entry : update.entrySet()) {
            child(entry.getKey()).set(entry.getValue());
        }
        source.setResult(null);
        return source.getTask();
    }

    private static boolean signedIn() {
        return FirebaseAuth.getInstance().getCurrentUser() != null;
    }

    @SuppressWarnings("unchecked")
    private void set(Object value) {
        String[] keys = path.split("/");
        Map<String, Object> node = database.root;
        for (int i = 0; i < keys.length - 1; i++) {
            Object next = node.get(keys[i]);
            if (!(next instanceof Map)) {
                next = new TreeMap<String, Object>();
                node.put(keys[i], next);
            }
            node = (Map<String, Object>) next;
        }
        if (value == null) {
            node.remove(keys[keys.length - 1]);
        } else {
            node.put(keys[keys.length - 1], DataSnapshot.copy(value));
        }
    }

    private Object read() {
        Object node = database.root;
        for (String key : path.isEmpty() ? new String[0] : path.split("/")) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }
}
