// Stand-in for Firebase's FirebaseInstanceId: the token is this install's id.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.FirebaseInstallations;

public class FirebaseInstanceId {
    public static FirebaseInstanceId getInstance() { return new FirebaseInstanceId(); }

    public Task<InstanceIdResult> getInstanceId() {
        String token = FirebaseInstallations.id();
        return new Task<>(() -> token, null);
    }
}
