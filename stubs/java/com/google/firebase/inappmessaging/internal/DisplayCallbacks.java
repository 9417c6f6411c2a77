// Stand-in for Firebase in-app messaging's DisplayCallbacks: a plain type built from what the graph hands it.
package com.google.firebase.inappmessaging.internal;

import com.google.android.datatransport.TransportFactory;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.inappmessaging.internal.metrics.Metrics;
import com.google.firebase.installations.FirebaseInstallationsApi;

public class DisplayCallbacks {
  final FirebaseApp app;
  final TransportFactory transport;
  final AnalyticsConnector analytics;
  final FirebaseInstallationsApi installations;
  final Metrics metrics;
  final Sdk sdk;

  public DisplayCallbacks(FirebaseApp app, TransportFactory transport, AnalyticsConnector analytics,
      FirebaseInstallationsApi installations, Metrics metrics, Sdk sdk) {
    this.app = app;
    this.transport = transport;
    this.analytics = analytics;
    this.installations = installations;
    this.metrics = metrics;
    this.sdk = sdk;
  }
}
