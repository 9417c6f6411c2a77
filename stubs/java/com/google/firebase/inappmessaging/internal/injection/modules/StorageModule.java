// Stand-in for Firebase in-app messaging's storage module: builds Storage over the impression storage.
package com.google.firebase.inappmessaging.internal.injection.modules;

import com.google.firebase.inappmessaging.internal.ImpressionStorage;
import com.google.firebase.inappmessaging.internal.Storage;
import javax.inject.Provider;

public final class StorageModule {
  public static Provider<Storage> create(AppModule module, Provider<ImpressionStorage> impressions) {
    return () -> new Storage(impressions.get());
  }
}
