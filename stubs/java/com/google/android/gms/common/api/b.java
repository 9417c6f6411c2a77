// Stand-in for Play services' ApiException under its shrunk name.
package com.google.android.gms.common.api;

public class b extends ApiException {
    public b(int statusCode) { super(statusCode); }

    public int b() { return getStatusCode(); }
}
