// Stand-in for Firebase's FirebaseApp: a plain type the in-app messaging graph hands on.
package com.google.firebase;

public class FirebaseApp {}
