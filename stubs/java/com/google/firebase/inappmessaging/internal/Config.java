// Stand-in for Firebase in-app messaging's Config: a plain type built from the serving stub.
package com.google.firebase.inappmessaging.internal;

import com.google.internal.firebase.inappmessaging.v1.sdkserving.InAppMessagingSdkServingGrpc.InAppMessagingSdkServingBlockingStub;

public class Config {
  final InAppMessagingSdkServingBlockingStub stub;

  public Config(InAppMessagingSdkServingBlockingStub stub) {
    this.stub = stub;
  }
}
