// Stand-in for Firebase's datatransport TransportFactory: a plain type the in-app messaging graph is handed.
package com.google.android.datatransport;

public interface TransportFactory {}
