/*
 * Builds CryptosModel instances from three providers: a StockRepository, the Settings store and an
 * EventBus. Each get call pulls one value from each provider, in the order the constructor takes
 * them, and passes them straight through, so whether several CryptosModel instances share one
 * repository or bus depends on how those providers are scoped.
 */
package com.solderex.stocks.ui.common.fragment.cryptos;

import com.solderex.stocks.di.chart.StockRepository;
import com.solderex.stocks.di.storage.Settings;
import dagger.internal.Factory;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class CryptosModel_Factory implements Factory<CryptosModel> {

  private final Provider<StockRepository> repositoryProvider;

  private final Provider<Settings> preferencesProvider;

  private final Provider<EventBus> eventBusProvider;

  public CryptosModel_Factory(
      Provider<StockRepository> repositoryProvider,
      Provider<Settings> preferencesProvider,
      Provider<EventBus> eventBusProvider) {
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Every call makes a new CryptosModel; this factory keeps no instance.
   */
  @Override
  public CryptosModel get() {
    return new CryptosModel(
        repositoryProvider.get(), preferencesProvider.get(), eventBusProvider.get());
  }

  /**
   * Static entry point that does the same as calling the constructor with the three providers.
   */
  public static CryptosModel_Factory create(Provider<StockRepository> repositoryProvider,
      Provider<Settings> preferencesProvider, Provider<EventBus> eventBusProvider) {
    return new CryptosModel_Factory(repositoryProvider, preferencesProvider, eventBusProvider);
  }
}
