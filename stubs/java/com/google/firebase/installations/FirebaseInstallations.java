// Stand-in for Firebase Installations: the token is a random id made once per install and kept in the app's preferences.
package com.google.firebase.installations;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;
import com.google.android.gms.tasks.Task;
import java.util.UUID;

public class FirebaseInstallations implements FirebaseInstallationsApi {
    public static FirebaseInstallations getInstance() { return new FirebaseInstallations(); }

    public Task<InstallationTokenResult> getToken(boolean forceRefresh) {
        return new Task<>(new InstallationTokenResult(id()), null);
    }

    /** This install's id, made on first use. */
    public static synchronized String id() {
        SharedPreferences prefs = ActivityThread.currentApplication()
                .getSharedPreferences("firebase_installation", Context.MODE_PRIVATE);
        String id = prefs.getString("id", null);
        if (id == null) prefs.edit().putString("id", id = UUID.randomUUID().toString()).apply();
        return id;
    }
}
