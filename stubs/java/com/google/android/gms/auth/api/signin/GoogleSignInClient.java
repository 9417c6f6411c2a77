// Stand-in for Play services' GoogleSignInClient: its sign-in Intent names no activity of this app.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    public Intent getSignInIntent() { return new Intent(ACTION_SIGN_IN); }

    /** Forgets the last signed-in account. */
    public Task<Void> signOut() {
        GoogleSignIn.store().edit().clear().apply();
        return new Task<>(null, null);
    }
}
