package com.solderex.stocks.di.network;

import com.solderex.stocks.api.investing.InvestingNewsApi;
import com.solderex.stocks.api.msn.MsnNewsApi;
import com.solderex.stocks.api.yahoo.YahooNewsApi;
import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Supplies a NewsRepository built from an OkHttpClient and the Investing, MSN and Yahoo news APIs.
 * Each get() creates a fresh repository.
 */
public final class SharesRepositoryFactory implements Factory<NewsRepository> {
  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<InvestingNewsApi> preferencesProvider;

  private final Provider<MsnNewsApi> quoteDaoProvider;

  private final Provider<YahooNewsApi> settingsRepositoryProvider;

  public SharesRepositoryFactory(Provider<OkHttpClient> httpClientProvider,
      Provider<InvestingNewsApi> preferencesProvider, Provider<MsnNewsApi> quoteDaoProvider,
      Provider<YahooNewsApi> settingsRepositoryProvider) {
    this.httpClientProvider = httpClientProvider;
    this.preferencesProvider = preferencesProvider;
    this.quoteDaoProvider = quoteDaoProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public NewsRepository get() {
    // Each dependency is fetched again on every call and passed in the constructor's order:
    // OkHttpClient, Investing, MSN, Yahoo.
    return new NewsRepository(httpClientProvider.get(), preferencesProvider.get(), quoteDaoProvider.get(), settingsRepositoryProvider.get());
  }

  public static SharesRepositoryFactory create(Provider<OkHttpClient> httpClientProvider,
      Provider<InvestingNewsApi> preferencesProvider, Provider<MsnNewsApi> quoteDaoProvider,
      Provider<YahooNewsApi> settingsRepositoryProvider) {
    return new SharesRepositoryFactory(httpClientProvider, preferencesProvider, quoteDaoProvider, settingsRepositoryProvider);
  }
}
