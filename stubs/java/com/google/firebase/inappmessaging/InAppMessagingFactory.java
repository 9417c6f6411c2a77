// Stand-in for Firebase's InAppMessaging factory: builds it from the given providers.
package com.google.firebase.inappmessaging;

import com.google.firebase.inappmessaging.internal.ApiService;
import com.google.firebase.inappmessaging.internal.AppRuntime;
import com.google.firebase.inappmessaging.internal.DisplayManager;
import com.google.firebase.inappmessaging.internal.ImpressionStore;
import com.google.firebase.inappmessaging.internal.Sdk;
import com.google.firebase.installations.FirebaseInstallationsApi;
import javax.inject.Provider;

public final class InAppMessagingFactory {
  public static Provider<InAppMessaging> create(Provider<DisplayManager> displayManager,
      Provider<AppRuntime> runtime, Provider<ApiService> api,
      Provider<FirebaseInstallationsApi> installations, Provider<ImpressionStore> impressions,
      Provider<Sdk> sdk) {
    return () -> new InAppMessaging(displayManager.get(), runtime.get(), api.get(),
        installations.get(), impressions.get(), sdk.get());
  }
}
