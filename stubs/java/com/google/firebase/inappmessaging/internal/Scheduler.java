// Stand-in for Firebase in-app messaging's Scheduler: a plain type the graph is handed.
package com.google.firebase.inappmessaging.internal;

public interface Scheduler {}
