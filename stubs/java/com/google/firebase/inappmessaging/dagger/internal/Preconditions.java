// Stand-in for Firebase in-app messaging's repackaged dagger.internal.Preconditions: hands on to Dagger.
package com.google.firebase.inappmessaging.dagger.internal;

public final class Preconditions {
  public static <T> T checkNotNull(T reference) {
    return dagger.internal.Preconditions.checkNotNull(reference);
  }

  public static <T> T checkNotNull(T reference, String message) {
    return dagger.internal.Preconditions.checkNotNull(reference, message);
  }

  public static <T> void checkBuilderRequirement(T requirement, Class<T> clazz) {
    dagger.internal.Preconditions.checkBuilderRequirement(requirement, clazz);
  }
}
