/*
 * Builds an AnalyticsDelegate for the Dagger graph, handing it the FirebaseTracker that its
 * provider yields at that moment.
 */
package app.analytics;

import app.analytics.firebase.FirebaseTracker;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AnalyticsDelegate_Factory implements Factory<AnalyticsDelegate> {
  private final Provider<FirebaseTracker> trackerProvider;

  public AnalyticsDelegate_Factory(Provider<FirebaseTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public AnalyticsDelegate get() {
    // The provider is called on every get, so whether delegates share one tracker depends on that
    // provider's binding.
    return new AnalyticsDelegate(trackerProvider.get());
  }

  public static AnalyticsDelegate_Factory create(Provider<FirebaseTracker> trackerProvider) {
    return new AnalyticsDelegate_Factory(trackerProvider);
  }
}
