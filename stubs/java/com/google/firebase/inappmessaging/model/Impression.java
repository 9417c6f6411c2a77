// Stand-in for Firebase in-app messaging's Impression model: a plain type the graph is handed.
package com.google.firebase.inappmessaging.model;

public interface Impression {}
