// Stand-in for Firebase in-app messaging's display callbacks module: builds DisplayCallbacks from the given providers.
package com.google.firebase.inappmessaging.internal.injection.modules;

import com.google.android.datatransport.TransportFactory;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.inappmessaging.internal.DisplayCallbacks;
import com.google.firebase.inappmessaging.internal.Sdk;
import com.google.firebase.inappmessaging.internal.metrics.Metrics;
import com.google.firebase.installations.FirebaseInstallationsApi;
import javax.inject.Provider;

/**
 * Returns a provider whose each get builds a new DisplayCallbacks from the current values of the
 * six given providers, fetched at that moment.
 */
public final class DisplayCallbacksModule {
  public static Provider<DisplayCallbacks> create(Provider<FirebaseApp> app,
      Provider<TransportFactory> transport, Provider<AnalyticsConnector> analytics,
      Provider<FirebaseInstallationsApi> installations, Provider<Metrics> metrics,
      Provider<Sdk> sdk) {
    return () -> new DisplayCallbacks(app.get(), transport.get(), analytics.get(),
        installations.get(), metrics.get(), sdk.get());
  }
}
