// Stand-in for Firebase's FirebaseInstanceId: i() = getInstance, j() = getInstanceId; the token is this install's id.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.FirebaseInstallations;

public class FirebaseInstanceId {
    public static FirebaseInstanceId i() { return new FirebaseInstanceId(); }

    public Task<p> j() { return new Task<>(new p(FirebaseInstallations.id()), null); }
}
