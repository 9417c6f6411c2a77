// Stand-in for Firebase's events Subscriber: a plain type the in-app messaging graph is handed.
package com.google.firebase.events;

public interface Subscriber {}
