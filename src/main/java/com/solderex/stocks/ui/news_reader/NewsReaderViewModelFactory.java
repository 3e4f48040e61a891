/*
 * Builds a NewsReaderViewModel from four dependencies: settings, an ArticleService, a Bundle and
 * an EventBus. Each is held as a provider and resolved only when get() runs, and create() is a
 * static shorthand that stores the same four providers.
 */
package com.solderex.stocks.ui.news_reader;

import android.os.Bundle;

import com.solderex.stocks.article.ArticleService;
import com.solderex.stocks.di.storage.Settings;

import dagger.internal.Factory;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class NewsReaderViewModelFactory implements Factory<NewsReaderViewModel> {
  /**
   * Gives the Settings instance that the view model receives as its first argument.
   */
  private final Provider<Settings> repositoryProvider;

  private final Provider<ArticleService> dataSourceProvider;

  /**
   * A Factory<Bundle> such as NewsReaderBundleProvider can fill this. That provider returns the
   * module's intent extras and rejects null.
   */
  private final Provider<Bundle> bundleProvider;

  private final Provider<EventBus> eventBusProvider;

  public NewsReaderViewModelFactory(
      Provider<Settings> repositoryProvider,
      Provider<ArticleService> dataSourceProvider,
      Provider<Bundle> bundleProvider,
      Provider<EventBus> eventBusProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.bundleProvider = bundleProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public NewsReaderViewModel get() {
    // Arguments follow the constructor's order: settings, article service, bundle, event bus.
    // Every call constructs a new view model and asks all four providers again.
    return new NewsReaderViewModel(
        repositoryProvider.get(),
        dataSourceProvider.get(),
        bundleProvider.get(),
        eventBusProvider.get());
  }

  public static NewsReaderViewModelFactory create(
      Provider<Settings> repositoryProvider,
      Provider<ArticleService> dataSourceProvider,
      Provider<Bundle> bundleProvider,
      Provider<EventBus> eventBusProvider) {
    return new NewsReaderViewModelFactory(
        repositoryProvider, dataSourceProvider, bundleProvider, eventBusProvider);
  }
}
