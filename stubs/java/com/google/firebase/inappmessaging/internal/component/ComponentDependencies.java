// Stand-in for Firebase in-app messaging's component dependencies: the bindings the caller hands the graph.
package com.google.firebase.inappmessaging.internal.component;

import android.app.Application;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.events.Subscriber;
import com.google.firebase.inappmessaging.internal.AnalyticsCache;
import com.google.firebase.inappmessaging.internal.ApiClient;
import com.google.firebase.inappmessaging.internal.AppRuntime;
import com.google.firebase.inappmessaging.internal.Cache;
import com.google.firebase.inappmessaging.internal.Clock;
import com.google.firebase.inappmessaging.internal.Job;
import com.google.firebase.inappmessaging.internal.Scheduler;
import com.google.firebase.inappmessaging.internal.Sdk;
import com.google.firebase.inappmessaging.internal.metrics.Metrics;
import com.google.firebase.inappmessaging.model.Impression;
import io.grpc.Channel;
import io.reactivex.flowables.ConnectableFlowable;

public interface ComponentDependencies {
  ConnectableFlowable<String> eventSubject();
  ConnectableFlowable<String> subject();
  Cache cache();
  Metrics metrics();
  Channel channel();
  Application application();
  ApiClient apiClient();
  AnalyticsCache analyticsCache();
  Job job();
  Scheduler scheduler();
  Clock clock();
  Impression impression();
  Subscriber subscriber();
  AppRuntime appRuntime();
  AnalyticsConnector analyticsConnector();
  Sdk sdk();
}
