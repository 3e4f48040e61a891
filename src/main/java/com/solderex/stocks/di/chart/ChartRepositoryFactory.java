/*
 * Supplies StockDataProvider objects by holding one provider per constructor argument and
 * resolving all seven only when get is called, not when the factory is built. Each get call
 * produces a separate StockDataProvider. The constructor and create take the same providers in the
 * same order, and get passes their values on in that order to StockDataProvider's constructor.
 */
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
 * ChartRepository, a CryptoCompareService, a DataProvider and a DaoProvider.
 */
public final class ChartRepositoryFactory implements Factory<StockDataProvider> {
  /**
   * Passed first to StockDataProvider.
   */
  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<YahooFinanceApi> financeServiceProvider;

  private final Provider<YahooFinancialsApi> fundamentalsServiceProvider;

  /**
   * Despite its name, this supplies the ChartRepository, which is passed fourth.
   */
  private final Provider<ChartRepository> bloombergRepositoryProvider;

  /**
   * Supplies the CryptoCompareService, passed fifth.
   */
  private final Provider<CryptoCompareService> cryptoCompareServiceProvider;

  /**
   * Supplies the DataProvider, passed sixth.
   */
  private final Provider<DataProvider> resourcesRepositoryProvider;

  /**
   * Supplies the DaoProvider, passed last.
   */
  private final Provider<DaoProvider> roomRepositoryProvider;

  public ChartRepositoryFactory(Provider<OkHttpClient> httpClientProvider,
      Provider<YahooFinanceApi> financeServiceProvider,
      Provider<YahooFinancialsApi> fundamentalsServiceProvider,
      Provider<ChartRepository> bloombergRepositoryProvider,
      Provider<CryptoCompareService> cryptoCompareServiceProvider,
      Provider<DataProvider> resourcesRepositoryProvider,
      Provider<DaoProvider> roomRepositoryProvider) {
    // Only stores references; no provider is queried yet, so building the factory costs nothing
    // and cannot fail on a dependency.
    this.httpClientProvider = httpClientProvider;
    this.financeServiceProvider = financeServiceProvider;
    this.fundamentalsServiceProvider = fundamentalsServiceProvider;
    this.bloombergRepositoryProvider = bloombergRepositoryProvider;
    this.cryptoCompareServiceProvider = cryptoCompareServiceProvider;
    this.resourcesRepositoryProvider = resourcesRepositoryProvider;
    this.roomRepositoryProvider = roomRepositoryProvider;
  }

  @Override
  public StockDataProvider get() {
    // Providers are read left to right in constructor order; if any one of them throws, no
    // StockDataProvider is created and the exception reaches the caller.
    return new StockDataProvider(httpClientProvider.get(), financeServiceProvider.get(), fundamentalsServiceProvider.get(), bloombergRepositoryProvider.get(), cryptoCompareServiceProvider.get(), resourcesRepositoryProvider.get(), roomRepositoryProvider.get());
  }

  public static ChartRepositoryFactory create(Provider<OkHttpClient> httpClientProvider,
      Provider<YahooFinanceApi> financeServiceProvider,
      Provider<YahooFinancialsApi> fundamentalsServiceProvider,
      Provider<ChartRepository> bloombergRepositoryProvider,
      Provider<CryptoCompareService> cryptoCompareServiceProvider,
      Provider<DataProvider> resourcesRepositoryProvider,
      Provider<DaoProvider> roomRepositoryProvider) {
    // All seven parameter types differ, so passing the providers in a wrong order fails to compile
    // rather than silently crossing dependencies.
    return new ChartRepositoryFactory(httpClientProvider, financeServiceProvider, fundamentalsServiceProvider, bloombergRepositoryProvider, cryptoCompareServiceProvider, resourcesRepositoryProvider, roomRepositoryProvider);
  }
}
