/*
 * Builds a FirebaseTracker from the Context the component supplies, reading the context provider
 * anew on every get.
 */
package app.analytics.firebase;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FirebaseTracker_Factory implements Factory<FirebaseTracker> {
  private final Provider<Context> contextProvider;

  public FirebaseTracker_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseTracker get() {
    return new FirebaseTracker(contextProvider.get());
  }

  /**
   * Static entry the component uses to wire this factory to its context provider.
   */
  public static FirebaseTracker_Factory create(Provider<Context> contextProvider) {
    return new FirebaseTracker_Factory(contextProvider);
  }
}
