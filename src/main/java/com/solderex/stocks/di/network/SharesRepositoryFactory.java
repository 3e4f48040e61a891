package com.solderex.stocks.di.network;

import com.solderex.stocks.api.investing.InvestingNewsApi;
import com.solderex.stocks.api.msn.MsnNewsApi;
import com.solderex.stocks.api.yahoo.YahooNewsApi;
import d.c.c_2;
import f.a.a_2;
import h.x;

/**
 * Supplies a NewsRepository built from an x and the Investing, MSN and Yahoo news APIs. Each get()
 * creates a fresh repository.
 */
public final class SharesRepositoryFactory implements c_2<NewsRepository> {
  private final a_2<x> httpClientProvider;

  private final a_2<InvestingNewsApi> preferencesProvider;

  private final a_2<MsnNewsApi> quoteDaoProvider;

  private final a_2<YahooNewsApi> settingsRepositoryProvider;

  public SharesRepositoryFactory(a_2<x> httpClientProvider,
      a_2<InvestingNewsApi> preferencesProvider, a_2<MsnNewsApi> quoteDaoProvider,
      a_2<YahooNewsApi> settingsRepositoryProvider) {
    this.httpClientProvider = httpClientProvider;
    this.preferencesProvider = preferencesProvider;
    this.quoteDaoProvider = quoteDaoProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public NewsRepository get() {
    // Each dependency is fetched again on every call and passed in the constructor's order: x,
    // Investing, MSN, Yahoo.
    return new NewsRepository(httpClientProvider.get(), preferencesProvider.get(), quoteDaoProvider.get(), settingsRepositoryProvider.get());
  }

  public static SharesRepositoryFactory create(a_2<x> httpClientProvider,
      a_2<InvestingNewsApi> preferencesProvider, a_2<MsnNewsApi> quoteDaoProvider,
      a_2<YahooNewsApi> settingsRepositoryProvider) {
    return new SharesRepositoryFactory(httpClientProvider, preferencesProvider, quoteDaoProvider, settingsRepositoryProvider);
  }
}
