// Stand-in for Firebase in-app messaging's RateLimiter: a plain type built from config, app and client.
package com.google.firebase.inappmessaging.internal;

import android.app.Application;

public class RateLimiter {
  final Config config;
  final Application application;
  final ApiClient client;

  public RateLimiter(Config config, Application application, ApiClient client) {
    this.config = config;
    this.application = application;
    this.client = client;
  }
}
