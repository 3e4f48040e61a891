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

  private final Provider<InvestingNewsApi> investingServiceProvider;

  private final Provider<MsnNewsApi> msnServiceProvider;

  private final Provider<YahooNewsApi> yahooNewsServiceProvider;

  public SharesRepositoryFactory(Provider<OkHttpClient> httpClientProvider,
      Provider<InvestingNewsApi> investingServiceProvider, Provider<MsnNewsApi> msnServiceProvider,
      Provider<YahooNewsApi> yahooNewsServiceProvider) {
    this.httpClientProvider = httpClientProvider;
    this.investingServiceProvider = investingServiceProvider;
    this.msnServiceProvider = msnServiceProvider;
    this.yahooNewsServiceProvider = yahooNewsServiceProvider;
  }

  @Override
  public NewsRepository get() {
    // Each dependency is fetched again on every call and passed in the constructor's order:
    // OkHttpClient, Investing, MSN, Yahoo.
    return new NewsRepository(httpClientProvider.get(), investingServiceProvider.get(), msnServiceProvider.get(), yahooNewsServiceProvider.get());
  }

  public static SharesRepositoryFactory create(Provider<OkHttpClient> httpClientProvider,
      Provider<InvestingNewsApi> investingServiceProvider, Provider<MsnNewsApi> msnServiceProvider,
      Provider<YahooNewsApi> yahooNewsServiceProvider) {
    return new SharesRepositoryFactory(httpClientProvider, investingServiceProvider, msnServiceProvider, yahooNewsServiceProvider);
  }
}
