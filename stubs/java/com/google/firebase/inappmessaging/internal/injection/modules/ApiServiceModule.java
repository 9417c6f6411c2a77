// Stand-in for Firebase in-app messaging's API service module: builds ApiService from the given providers.
package com.google.firebase.inappmessaging.internal.injection.modules;

import com.google.firebase.events.Subscriber;
import com.google.firebase.inappmessaging.internal.ApiService;
import com.google.firebase.inappmessaging.internal.ImpressionStorage;
import javax.inject.Provider;

public final class ApiServiceModule {
  public static Provider<ApiService> create(AppModule module,
      Provider<ImpressionStorage> impressions, Provider<Subscriber> subscriber) {
    return () -> new ApiService(impressions.get(), subscriber.get());
  }
}
