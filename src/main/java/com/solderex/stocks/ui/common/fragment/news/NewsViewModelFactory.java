/*
 * Builds NewsViewModel instances from three providers: the news category, the NewsProvider
 * repository and the EventBus. The constructor and create only store the providers, and nothing is
 * fetched until get() runs.
 */
package com.solderex.stocks.ui.common.fragment.news;

import com.solderex.stocks.di.network.NewsProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class NewsViewModelFactory implements Factory<NewsViewModel> {
  private final Provider<NewsCategory> argsProvider;

  private final Provider<NewsProvider> repositoryProvider;

  private final Provider<EventBus> eventBusProvider;

  public NewsViewModelFactory(
      Provider<NewsCategory> argsProvider,
      Provider<NewsProvider> repositoryProvider,
      Provider<EventBus> eventBusProvider) {
    this.argsProvider = argsProvider;
    this.repositoryProvider = repositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static NewsViewModelFactory create(
      Provider<NewsCategory> argsProvider,
      Provider<NewsProvider> repositoryProvider,
      Provider<EventBus> eventBusProvider) {
    return new NewsViewModelFactory(argsProvider, repositoryProvider, eventBusProvider);
  }

  /**
   * Each call fetches once from every provider and constructs a new NewsViewModel. Values pass
   * unchecked, so a null from any provider goes straight into the constructor.
   */
  @Override
  public NewsViewModel get() {
    return new NewsViewModel(argsProvider.get(), repositoryProvider.get(), eventBusProvider.get());
  }
}
