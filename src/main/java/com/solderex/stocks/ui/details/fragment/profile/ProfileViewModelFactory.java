/*
 * Builds ProfileViewModel instances from three providers fixed at construction: a YahooFinanceApi,
 * an EventBus and an arguments Bundle. Unlike the other detail factories, it takes no
 * StockRepository.
 */
package com.solderex.stocks.ui.details.fragment.profile;

import android.os.Bundle;

import com.solderex.stocks.api.yahoo.YahooFinanceApi;

import dagger.internal.Factory;
import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ProfileViewModelFactory implements Factory<ProfileViewModel> {
  private final Provider<YahooFinanceApi> yahooFinanceApi;
  private final Provider<EventBus> eventBus;
  private final Provider<Bundle> arguments;

  public ProfileViewModelFactory(Provider<YahooFinanceApi> yahooFinanceApi,
      Provider<EventBus> eventBus, Provider<Bundle> arguments) {
      this.yahooFinanceApi = yahooFinanceApi;
      this.eventBus = eventBus;
      this.arguments = arguments;
  }

  /**
   * Static shortcut with the same effect as the constructor.
   */
  public static ProfileViewModelFactory create(Provider<YahooFinanceApi> yahooFinanceApi,
      Provider<EventBus> eventBus, Provider<Bundle> arguments) {
    return new ProfileViewModelFactory(yahooFinanceApi, eventBus, arguments);
  }

  /**
   * Every call re-queries all three providers and passes API, event bus, Bundle in that order,
   * creating a new view model each time.
   */
  @Override
  public ProfileViewModel get() {
    return new ProfileViewModel(yahooFinanceApi.get(), eventBus.get(), arguments.get());
  }
}
