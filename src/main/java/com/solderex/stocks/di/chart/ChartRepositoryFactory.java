package com.solderex.stocks.di.chart;

import com.solderex.stocks.cryptocompare.CryptoCompareService;
import com.solderex.stocks.api.yahoo.YahooFinanceApi;
import com.solderex.stocks.api.yahoo.YahooFinancialsApi;
import com.solderex.stocks.catalog.DataProvider;
import com.solderex.stocks.chart.di.ChartRepository;
import com.solderex.stocks.repository.room.DaoProvider;
import d.c.c_2;
import f.a.a_2;
import h.x;

/**
 * Builds a StockDataProvider from seven dependencies: an x, two Yahoo APIs, a ChartRepository, a
 * CryptoCompareService, a DataProvider and a DaoProvider. Go by each field's generic type rather
 * than its name.
 */
public final class ChartRepositoryFactory implements c_2<StockDataProvider> {
  private final a_2<x> httpClientProvider;

  private final a_2<YahooFinanceApi> analyticsProvider;

  private final a_2<YahooFinancialsApi> errorReporterProvider;

  private final a_2<ChartRepository> chartPreferencesProvider;

  private final a_2<CryptoCompareService> chartDataSourceProvider;

  private final a_2<DataProvider> databaseHolderProvider;

  private final a_2<DaoProvider> stocksDatabaseProvider;

  public ChartRepositoryFactory(a_2<x> httpClientProvider,
      a_2<YahooFinanceApi> analyticsProvider,
      a_2<YahooFinancialsApi> errorReporterProvider,
      a_2<ChartRepository> chartPreferencesProvider,
      a_2<CryptoCompareService> chartDataSourceProvider,
      a_2<DataProvider> databaseHolderProvider,
      a_2<DaoProvider> stocksDatabaseProvider) {
    this.httpClientProvider = httpClientProvider;
    this.analyticsProvider = analyticsProvider;
    this.errorReporterProvider = errorReporterProvider;
    this.chartPreferencesProvider = chartPreferencesProvider;
    this.chartDataSourceProvider = chartDataSourceProvider;
    this.databaseHolderProvider = databaseHolderProvider;
    this.stocksDatabaseProvider = stocksDatabaseProvider;
  }

  @Override
  public StockDataProvider get() {
    // A new StockDataProvider is made on each call. Every dependency is fetched again at that
    // moment and passed in the order the StockDataProvider constructor declares.
    return new StockDataProvider(httpClientProvider.get(), analyticsProvider.get(), errorReporterProvider.get(), chartPreferencesProvider.get(), chartDataSourceProvider.get(), databaseHolderProvider.get(), stocksDatabaseProvider.get());
  }

  public static ChartRepositoryFactory create(a_2<x> httpClientProvider,
      a_2<YahooFinanceApi> analyticsProvider,
      a_2<YahooFinancialsApi> errorReporterProvider,
      a_2<ChartRepository> chartPreferencesProvider,
      a_2<CryptoCompareService> chartDataSourceProvider,
      a_2<DataProvider> databaseHolderProvider,
      a_2<DaoProvider> stocksDatabaseProvider) {
    // Equivalent to calling the constructor with the same argument order.
    return new ChartRepositoryFactory(httpClientProvider, analyticsProvider, errorReporterProvider, chartPreferencesProvider, chartDataSourceProvider, databaseHolderProvider, stocksDatabaseProvider);
  }
}
