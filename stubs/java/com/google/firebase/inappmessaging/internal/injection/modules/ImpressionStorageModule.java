// Stand-in for Firebase in-app messaging's impression storage module: a new ImpressionStorage per get.
package com.google.firebase.inappmessaging.internal.injection.modules;

import com.google.firebase.inappmessaging.internal.ImpressionStorage;
import javax.inject.Provider;

public final class ImpressionStorageModule {
  public static Provider<ImpressionStorage> create(AppModule module) {
    return ImpressionStorage::new;
  }
}
