// Stand-in for Firebase in-app messaging's runtime module: a plain builder input of the graph.
package com.google.firebase.inappmessaging.internal.injection.modules;

public class RuntimeModule {}
