// Stand-in for Firebase's InstanceIdResult under its shrunk name.
package com.google.firebase.iid;

public class p implements InstanceIdResult {
    private final String token;

    p(String token) { this.token = token; }

    public String a() { return token; }
}
