// Stand-in for Firebase's InAppMessaging: the graph's entry object, holding what it is built from.
package com.google.firebase.inappmessaging;

import com.google.firebase.inappmessaging.internal.ApiService;
import com.google.firebase.inappmessaging.internal.AppRuntime;
import com.google.firebase.inappmessaging.internal.DisplayManager;
import com.google.firebase.inappmessaging.internal.ImpressionStore;
import com.google.firebase.inappmessaging.internal.Sdk;
import com.google.firebase.installations.FirebaseInstallationsApi;

public class InAppMessaging {
  final DisplayManager displayManager;
  final AppRuntime runtime;
  final ApiService api;
  final FirebaseInstallationsApi installations;
  final ImpressionStore impressions;
  final Sdk sdk;

  public InAppMessaging(DisplayManager displayManager, AppRuntime runtime, ApiService api,
      FirebaseInstallationsApi installations, ImpressionStore impressions, Sdk sdk) {
    this.displayManager = displayManager;
    this.runtime = runtime;
    this.api = api;
    this.installations = installations;
    this.impressions = impressions;
    this.sdk = sdk;
  }
}
