// Stand-in for Firebase in-app messaging's ApiService: a plain type built from impression storage and subscriber.
package com.google.firebase.inappmessaging.internal;

import com.google.firebase.events.Subscriber;

public class ApiService {
  final ImpressionStorage impressions;
  final Subscriber subscriber;

  public ApiService(ImpressionStorage impressions, Subscriber subscriber) {
    this.impressions = impressions;
    this.subscriber = subscriber;
  }
}
