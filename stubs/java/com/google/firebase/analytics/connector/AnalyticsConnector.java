// Stand-in for Firebase's AnalyticsConnector: a plain type the in-app messaging graph is handed.
package com.google.firebase.analytics.connector;

public interface AnalyticsConnector {}
