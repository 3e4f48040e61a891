/*
 * Builds RatesViewModel instances that depend only on an EventBus. Each get asks the held provider
 * again and wraps the result in a new view model.
 */
package com.solderex.stocks.ui.details.fragment.rates;

import dagger.internal.Factory;
import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class RatesViewModelFactory implements Factory<RatesViewModel> {
  private final Provider<EventBus> eventBus;

  public RatesViewModelFactory(Provider<EventBus> eventBus) {
    this.eventBus = eventBus;
  }

  public static RatesViewModelFactory create(Provider<EventBus> eventBus) {
    return new RatesViewModelFactory(eventBus);
  }

  @Override
  public RatesViewModel get() {
    return new RatesViewModel(eventBus.get());
  }
}
