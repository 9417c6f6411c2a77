// Stand-in for Firebase in-app messaging's Firebase app module: provides the app module's FirebaseApp.
package com.google.firebase.inappmessaging.internal.injection.modules;

import com.google.firebase.FirebaseApp;
import javax.inject.Provider;

public final class FirebaseAppModule {
  public static Provider<FirebaseApp> create(AppModule module) {
    return () -> module.app;
  }
}
