// Stand-in for Firebase in-app messaging's rate limiter module: builds the RateLimiter from the given providers.
package com.google.firebase.inappmessaging.internal.injection.modules;

import android.app.Application;
import com.google.firebase.inappmessaging.internal.ApiClient;
import com.google.firebase.inappmessaging.internal.Config;
import com.google.firebase.inappmessaging.internal.RateLimiter;
import javax.inject.Provider;

public final class RateLimiterModule {
  public static Provider<RateLimiter> create(AppModule module, Provider<Config> config,
      Provider<Application> application, Provider<ApiClient> client) {
    return () -> new RateLimiter(config.get(), application.get(), client.get());
  }
}
