// Stand-in for Firebase in-app messaging's DisplayManager factory: builds it from the given providers.
package com.google.firebase.inappmessaging.internal;

import com.google.firebase.inappmessaging.internal.metrics.Metrics;
import com.google.firebase.inappmessaging.model.Impression;
import com.google.firebase.installations.FirebaseInstallationsApi;
import io.reactivex.flowables.ConnectableFlowable;
import javax.inject.Provider;

public final class DisplayManagerFactory {
  public static Provider<DisplayManager> create(Provider<ConnectableFlowable<String>> events,
      Provider<ConnectableFlowable<String>> subject, Provider<Cache> cache, Provider<Metrics> metrics,
      Provider<RateLimiter> rateLimiter, Provider<AnalyticsCache> analyticsCache, Provider<Job> job,
      Provider<Scheduler> scheduler, Provider<Clock> clock, Provider<Impression> impression,
      Provider<Storage> storage, Provider<FirebaseInstallationsApi> installations,
      Provider<ApiService> api, Provider<DataModule> data) {
    return () -> new DisplayManager(events.get(), subject.get(), cache.get(), metrics.get(),
        rateLimiter.get(), analyticsCache.get(), job.get(), scheduler.get(), clock.get(),
        impression.get(), storage.get(), installations.get(), api.get(), data.get());
  }
}
