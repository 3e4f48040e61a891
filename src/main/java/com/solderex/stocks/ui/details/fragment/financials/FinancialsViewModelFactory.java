/*
 * Builds FinancialsViewModel instances from three providers fixed at construction: a
 * StockRepository, an EventBus and an arguments Bundle.
 */
package com.solderex.stocks.ui.details.fragment.financials;

import android.os.Bundle;

import com.solderex.stocks.di.chart.StockRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class FinancialsViewModelFactory implements Factory<FinancialsViewModel> {
  private final Provider<StockRepository> repository;
  private final Provider<EventBus> eventBus;
  private final Provider<Bundle> arguments;

  public FinancialsViewModelFactory(Provider<StockRepository> repository,
      Provider<EventBus> eventBus, Provider<Bundle> arguments) {
      this.repository = repository;
      this.eventBus = eventBus;
      this.arguments = arguments;
  }

  /**
   * Static shortcut with the same effect as the constructor.
   */
  public static FinancialsViewModelFactory create(Provider<StockRepository> repository,
      Provider<EventBus> eventBus, Provider<Bundle> arguments) {
    return new FinancialsViewModelFactory(repository, eventBus, arguments);
  }

  /**
   * Every call re-queries all three providers and passes repository, event bus, Bundle in that
   * order, creating a new view model each time.
   */
  @Override
  public FinancialsViewModel get() {
    return new FinancialsViewModel(repository.get(), eventBus.get(), arguments.get());
  }
}
