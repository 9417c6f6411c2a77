// Stand-in for Firebase in-app messaging's DisplayManager: a plain type built from what the graph hands it.
package com.google.firebase.inappmessaging.internal;

import com.google.firebase.inappmessaging.internal.metrics.Metrics;
import com.google.firebase.inappmessaging.model.Impression;
import com.google.firebase.installations.FirebaseInstallationsApi;
import io.reactivex.flowables.ConnectableFlowable;

public class DisplayManager {
  final ConnectableFlowable<String> events;
  final ConnectableFlowable<String> subject;
  final Cache cache;
  final Metrics metrics;
  final RateLimiter rateLimiter;
  final AnalyticsCache analyticsCache;
  final Job job;
  final Scheduler scheduler;
  final Clock clock;
  final Impression impression;
  final Storage storage;
  final FirebaseInstallationsApi installations;
  final ApiService api;
  final DataModule data;

  public DisplayManager(ConnectableFlowable<String> events, ConnectableFlowable<String> subject,
      Cache cache, Metrics metrics, RateLimiter rateLimiter, AnalyticsCache analyticsCache, Job job,
      Scheduler scheduler, Clock clock, Impression impression, Storage storage,
      FirebaseInstallationsApi installations, ApiService api, DataModule data) {
    this.events = events;
    this.subject = subject;
    this.cache = cache;
    this.metrics = metrics;
    this.rateLimiter = rateLimiter;
    this.analyticsCache = analyticsCache;
    this.job = job;
    this.scheduler = scheduler;
    this.clock = clock;
    this.impression = impression;
    this.storage = storage;
    this.installations = installations;
    this.api = api;
    this.data = data;
  }
}
