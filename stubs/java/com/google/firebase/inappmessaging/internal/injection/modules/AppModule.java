// Stand-in for Firebase in-app messaging's app module: holds the app and installations it provides.
package com.google.firebase.inappmessaging.internal.injection.modules;

import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.FirebaseInstallationsApi;

public class AppModule {
  final FirebaseApp app;
  final FirebaseInstallationsApi installations;

  public AppModule(FirebaseApp app, FirebaseInstallationsApi installations) {
    this.app = app;
    this.installations = installations;
  }
}
