// Stand-in for Firebase in-app messaging's ImpressionStorage: a plain type the graph builds.
package com.google.firebase.inappmessaging.internal;

public class ImpressionStorage {}
