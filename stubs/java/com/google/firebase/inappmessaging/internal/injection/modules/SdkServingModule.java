// Stand-in for Firebase in-app messaging's SDK serving module: builds the blocking stub on the channel.
package com.google.firebase.inappmessaging.internal.injection.modules;

import com.google.internal.firebase.inappmessaging.v1.sdkserving.InAppMessagingSdkServingGrpc.InAppMessagingSdkServingBlockingStub;
import io.grpc.Channel;
import io.grpc.Metadata;
import javax.inject.Provider;

public final class SdkServingModule {
  public static Provider<InAppMessagingSdkServingBlockingStub> create(RuntimeModule module,
      Provider<Channel> channel, Provider<Metadata> headers) {
    return () -> new InAppMessagingSdkServingBlockingStub(channel.get(), headers.get());
  }
}
