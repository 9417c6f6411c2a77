// Stand-in for Firebase in-app messaging's ImpressionStore factory: builds it from the given providers.
package com.google.firebase.inappmessaging.internal;

import com.google.firebase.inappmessaging.internal.metrics.Metrics;
import com.google.firebase.inappmessaging.model.Impression;
import javax.inject.Provider;

public final class ImpressionStoreFactory {
  public static Provider<ImpressionStore> create(Provider<Scheduler> scheduler,
      Provider<Metrics> metrics, Provider<Job> job, Provider<Clock> clock, Provider<Cache> cache,
      Provider<Impression> impression, Provider<DisplayCallbacks> callbacks,
      Provider<ApiService> api) {
    return () -> new ImpressionStore(scheduler.get(), metrics.get(), job.get(), clock.get(),
        cache.get(), impression.get(), callbacks.get(), api.get());
  }
}
