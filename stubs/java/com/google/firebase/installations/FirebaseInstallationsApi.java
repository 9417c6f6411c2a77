// Stand-in for Firebase's FirebaseInstallationsApi: the installations type the in-app messaging graph hands on.
package com.google.firebase.installations;

public interface FirebaseInstallationsApi {}
