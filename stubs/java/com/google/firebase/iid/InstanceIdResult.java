// Stand-in for Firebase's InstanceIdResult (class p holds it).
package com.google.firebase.iid;

public interface InstanceIdResult {
    /** The token. */
    String a();
}
