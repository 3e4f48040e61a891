/*
 * Supplies a CalendarRepository built around a CalendarApi. The API is read from its provider only
 * when get runs, and each call yields a new repository.
 */
package com.solderex.stocks.calendar;

import com.solderex.stocks.api.trading_view.CalendarApi;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChartMapperFactory implements Factory<CalendarRepository> {
  private final Provider<CalendarApi> chartMapperProvider;

  public ChartMapperFactory(Provider<CalendarApi> chartMapperProvider) {
    this.chartMapperProvider = chartMapperProvider;
  }

  @Override
  public CalendarRepository get() {
    // The field name does not match its CalendarApi type; it is the repository's only argument.
    return new CalendarRepository(chartMapperProvider.get());
  }

  public static ChartMapperFactory create(Provider<CalendarApi> chartMapperProvider) {
    return new ChartMapperFactory(chartMapperProvider);
  }
}
