/*
 * Returns a new NoOpLogger on every get call; with no dependencies, one static factory instance is
 * shared through getInstance.
 */
package com.solderex.stocks.di.analytics;

import dagger.internal.Factory;

public final class AnalyticsTrackerFactory implements Factory<NoOpLogger> {
  private static final AnalyticsTrackerFactory INSTANCE = new AnalyticsTrackerFactory();

  @Override
  public NoOpLogger get() {
    return new NoOpLogger();
  }

  public static AnalyticsTrackerFactory getInstance() {
    return INSTANCE;
  }
}
