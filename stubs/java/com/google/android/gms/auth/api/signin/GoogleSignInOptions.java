// Stand-in for Play services' GoogleSignInOptions (DEFAULT_SIGN_IN / v, Builder / a); the stand-in sign-in reads no options.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(), v = DEFAULT_SIGN_IN;

    public static class Builder {
        public Builder(GoogleSignInOptions options) {}

        public Builder requestEmail() { return this; }

        public Builder b() { return requestEmail(); }

        public GoogleSignInOptions build() { return new GoogleSignInOptions(); }

        public GoogleSignInOptions a() { return build(); }
    }

    public static class a extends Builder {
        public a(GoogleSignInOptions options) { super(options); }
    }
}
