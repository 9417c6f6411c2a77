// Stand-in for Firebase in-app messaging's gRPC metadata provider: new call headers per get.
package com.google.firebase.inappmessaging.internal.injection.modules;

import io.grpc.Metadata;
import javax.inject.Provider;

public final class SchedulerSource {
  public static Provider<Metadata> create(RuntimeModule module) {
    return Metadata::new;
  }
}
