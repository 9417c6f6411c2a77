// Stand-in for Firebase Cloud Messaging: no push service to subscribe at.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

public class FirebaseMessaging {
    public static FirebaseMessaging getInstance() { return new FirebaseMessaging(); }

    public Task<Void> subscribeToTopic(String topic) { return new Task<>(null, null); }
}
