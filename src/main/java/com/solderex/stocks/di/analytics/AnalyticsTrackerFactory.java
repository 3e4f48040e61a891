package com.solderex.stocks.di.analytics;

import d.c.c_2;

public final class AnalyticsTrackerFactory implements c_2<NoOpLogger> {
  /**
   * One shared factory with no state. get() still returns a new NoOpLogger each time.
   */
  private static final AnalyticsTrackerFactory INSTANCE = new AnalyticsTrackerFactory();

  @Override
  public NoOpLogger get() {
    return new NoOpLogger();
  }

  public static AnalyticsTrackerFactory getInstance() {
    return INSTANCE;
  }
}
