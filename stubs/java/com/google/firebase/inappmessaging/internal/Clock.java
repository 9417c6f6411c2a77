// Stand-in for Firebase in-app messaging's Clock: a plain type the graph is handed.
package com.google.firebase.inappmessaging.internal;

public interface Clock {}
