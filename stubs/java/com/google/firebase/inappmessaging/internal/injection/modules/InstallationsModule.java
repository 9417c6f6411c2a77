// Stand-in for Firebase in-app messaging's installations module: provides the app module's installations.
package com.google.firebase.inappmessaging.internal.injection.modules;

import com.google.firebase.installations.FirebaseInstallationsApi;
import javax.inject.Provider;

public final class InstallationsModule {
  public static Provider<FirebaseInstallationsApi> create(AppModule module) {
    return () -> module.installations;
  }
}
