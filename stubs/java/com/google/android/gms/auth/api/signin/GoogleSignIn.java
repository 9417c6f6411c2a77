// Stand-in for Play services' GoogleSignIn: signs nobody in itself; the last account is kept in the app's preferences.
package com.google.android.gms.auth.api.signin;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignIn {
    /** Status code of a sign-in that returned no account. */
    public static final int SIGN_IN_CANCELLED = 12501;

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    /** The account in the result's extras (see GoogleSignInAccount.EXTRA_*), which becomes the last signed-in one. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        Bundle extras = data == null ? null : data.getExtras();
        if (extras == null || extras.getString(GoogleSignInAccount.EXTRA_ID) == null) {
            return new Task<>(null, new ApiException(SIGN_IN_CANCELLED));
        }
        SharedPreferences.Editor editor = store().edit();
        for (String key : GoogleSignInAccount.KEYS) editor.putString(key, extras.getString(key));
        editor.apply();
        return new Task<>(new GoogleSignInAccount(extras), null);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences prefs = store();
        if (!prefs.contains(GoogleSignInAccount.EXTRA_ID)) return null;
        Bundle fields = new Bundle();
        for (String key : GoogleSignInAccount.KEYS) fields.putString(key, prefs.getString(key, null));
        return new GoogleSignInAccount(fields);
    }

    static SharedPreferences store() {
        return ActivityThread.currentApplication().getSharedPreferences("google_sign_in", Context.MODE_PRIVATE);
    }
}
