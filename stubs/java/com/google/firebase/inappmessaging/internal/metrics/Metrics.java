// Stand-in for Firebase in-app messaging's Metrics: a plain type the graph is handed.
package com.google.firebase.inappmessaging.internal.metrics;

public interface Metrics {}
