// Stand-in for Play services' GoogleSignInAccount: the account a sign-in result Intent carries in its extras.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;
import android.os.Bundle;

public class GoogleSignInAccount {
    /** Extras of a sign-in result Intent; the id is required. */
    public static final String EXTRA_NAME = "gsi.name", EXTRA_EMAIL = "gsi.email",
            EXTRA_PHOTO_URL = "gsi.photoUrl", EXTRA_ID = "gsi.id";
    static final String[] KEYS = {EXTRA_NAME, EXTRA_EMAIL, EXTRA_PHOTO_URL, EXTRA_ID};

    private final Bundle fields;

    GoogleSignInAccount(Bundle fields) { this.fields = fields; }

    public String getDisplayName() { return fields.getString(EXTRA_NAME); }

    public String getEmail() { return fields.getString(EXTRA_EMAIL); }

    public Uri getPhotoUrl() {
        String url = fields.getString(EXTRA_PHOTO_URL);
        return url == null ? null : Uri.parse(url);
    }

    public String getId() { return fields.getString(EXTRA_ID); }
}
