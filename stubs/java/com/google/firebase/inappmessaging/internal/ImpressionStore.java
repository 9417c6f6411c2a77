// Stand-in for Firebase in-app messaging's ImpressionStore: a plain type built from what the graph hands it.
package com.google.firebase.inappmessaging.internal;

import com.google.firebase.inappmessaging.internal.metrics.Metrics;
import com.google.firebase.inappmessaging.model.Impression;

public class ImpressionStore {
  final Scheduler scheduler;
  final Metrics metrics;
  final Job job;
  final Clock clock;
  final Cache cache;
  final Impression impression;
  final DisplayCallbacks callbacks;
  final ApiService api;

  public ImpressionStore(Scheduler scheduler, Metrics metrics, Job job, Clock clock, Cache cache,
      Impression impression, DisplayCallbacks callbacks, ApiService api) {
    this.scheduler = scheduler;
    this.metrics = metrics;
    this.job = job;
    this.clock = clock;
    this.cache = cache;
    this.impression = impression;
    this.callbacks = callbacks;
    this.api = api;
  }
}
