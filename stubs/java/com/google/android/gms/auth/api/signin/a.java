// Stand-in for Play services' GoogleSignIn under its shrunk name.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import f.b.b.b.i.l_2;

public class a {
    public static b a(Context context, GoogleSignInOptions options) {
        return (b) GoogleSignIn.getClient(context, options);
    }

    public static l_2<GoogleSignInAccount> d(Intent data) {
        return GoogleSignIn.getSignedInAccountFromIntent(data);
    }
}
