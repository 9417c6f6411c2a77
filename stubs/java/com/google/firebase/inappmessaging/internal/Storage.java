// Stand-in for Firebase in-app messaging's Storage: a plain type built over the impression storage.
package com.google.firebase.inappmessaging.internal;

public class Storage {
  final ImpressionStorage impressions;

  public Storage(ImpressionStorage impressions) {
    this.impressions = impressions;
  }
}
