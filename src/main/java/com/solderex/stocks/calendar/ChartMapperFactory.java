package com.solderex.stocks.calendar;

import com.solderex.stocks.api.trading_view.CalendarApi;
import d.c.c_2;
import f.a.a_2;

/**
 * Wraps the CalendarApi supplied through chartMapperProvider into a new CalendarRepository on
 * every get().
 */
public final class ChartMapperFactory implements c_2<CalendarRepository> {
  private final a_2<CalendarApi> chartMapperProvider;

  public ChartMapperFactory(a_2<CalendarApi> chartMapperProvider) {
    this.chartMapperProvider = chartMapperProvider;
  }

  @Override
  public CalendarRepository get() {
    return new CalendarRepository(chartMapperProvider.get());
  }

  public static ChartMapperFactory create(a_2<CalendarApi> chartMapperProvider) {
    return new ChartMapperFactory(chartMapperProvider);
  }
}
