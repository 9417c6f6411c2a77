// Stand-in for Firebase in-app messaging's config module: builds the Config from the serving stub.
package com.google.firebase.inappmessaging.internal;

import com.google.internal.firebase.inappmessaging.v1.sdkserving.InAppMessagingSdkServingGrpc.InAppMessagingSdkServingBlockingStub;
import javax.inject.Provider;

public final class ConfigModule {
  public static Provider<Config> create(Provider<InAppMessagingSdkServingBlockingStub> stub) {
    return () -> new Config(stub.get());
  }
}
