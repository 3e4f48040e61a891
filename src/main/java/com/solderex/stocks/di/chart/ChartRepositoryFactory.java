package com.solderex.stocks.di.chart;

import com.solderex.stocks.cryptocompare.CryptoCompareService;
import com.solderex.stocks.api.yahoo.YahooFinanceApi;
import com.solderex.stocks.api.yahoo.YahooFinancialsApi;
import com.solderex.stocks.catalog.DataProvider;
import com.solderex.stocks.chart.di.ChartRepository;
import com.solderex.stocks.repository.room.DaoProvider;
import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Builds a StockDataProvider from seven dependencies: an OkHttpClient, two Yahoo APIs, a
 * ChartRepository, a CryptoCompareService, a DataProvider and a DaoProvider. Go by each field's
 * generic type rather than its name.
 */
public final class ChartRepositoryFactory implements Factory<StockDataProvider> {
  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<YahooFinanceApi> analyticsProvider;

  private final Provider<YahooFinancialsApi> errorReporterProvider;

  private final Provider<ChartRepository> chartPreferencesProvider;

  private final Provider<CryptoCompareService> chartDataSourceProvider;

  private final Provider<DataProvider> databaseHolderProvider;

  private final Provider<DaoProvider> stocksDatabaseProvider;

  public ChartRepositoryFactory(Provider<OkHttpClient> httpClientProvider,
      Provider<YahooFinanceApi> analyticsProvider,
      Provider<YahooFinancialsApi> errorReporterProvider,
      Provider<ChartRepository> chartPreferencesProvider,
      Provider<CryptoCompareService> chartDataSourceProvider,
      Provider<DataProvider> databaseHolderProvider,
      Provider<DaoProvider> stocksDatabaseProvider) {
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

  public static ChartRepositoryFactory create(Provider<OkHttpClient> httpClientProvider,
      Provider<YahooFinanceApi> analyticsProvider,
      Provider<YahooFinancialsApi> errorReporterProvider,
      Provider<ChartRepository> chartPreferencesProvider,
      Provider<CryptoCompareService> chartDataSourceProvider,
      Provider<DataProvider> databaseHolderProvider,
      Provider<DaoProvider> stocksDatabaseProvider) {
    // Equivalent to calling the constructor with the same argument order.
    return new ChartRepositoryFactory(httpClientProvider, analyticsProvider, errorReporterProvider, chartPreferencesProvider, chartDataSourceProvider, databaseHolderProvider, stocksDatabaseProvider);
  }
}
