// Stand-in for the in-app messaging gRPC service class: only its blocking stub type, bound to a channel and headers.
package com.google.internal.firebase.inappmessaging.v1.sdkserving;

import io.grpc.Channel;
import io.grpc.Metadata;

public final class InAppMessagingSdkServingGrpc {
  public static final class InAppMessagingSdkServingBlockingStub {
    final Channel channel;
    final Metadata headers;

    public InAppMessagingSdkServingBlockingStub(Channel channel, Metadata headers) {
      this.channel = channel;
      this.headers = headers;
    }
  }
}
