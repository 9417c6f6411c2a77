// Stand-in for Firebase in-app messaging's repackaged dagger.internal.InstanceFactory: hands on to Dagger.
package com.google.firebase.inappmessaging.dagger.internal;

import javax.inject.Provider;

public final class InstanceFactory {
  public static <T> Provider<T> create(T instance) {
    return dagger.internal.InstanceFactory.create(instance);
  }
}
