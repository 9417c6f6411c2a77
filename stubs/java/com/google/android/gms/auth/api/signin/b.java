// Stand-in for Play services' GoogleSignInClient under its shrunk name.
package com.google.android.gms.auth.api.signin;

public class b extends GoogleSignInClient {}
