// Stand-in for Firebase in-app messaging's repackaged dagger.internal.DoubleCheck: hands on to Dagger.
package com.google.firebase.inappmessaging.dagger.internal;

import javax.inject.Provider;

public final class DoubleCheck {
  public static <T> Provider<T> provider(Provider<T> delegate) {
    return dagger.internal.DoubleCheck.provider(dagger.internal.Providers.asDaggerProvider(delegate));
  }
}
