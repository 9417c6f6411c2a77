// Stand-in for Firebase in-app messaging's DataModule: a plain builder input of the graph.
package com.google.firebase.inappmessaging.internal;

public class DataModule {}
