/*
 * Supplies MsnArticleService objects by pulling an MsnNewsApi and an ArticleApi from two injected
 * providers. The providers are read only inside get, not in the constructor, so each get call
 * builds a new service from whatever the providers return at that moment.
 */
package com.solderex.stocks.article;

import com.solderex.stocks.api.msn.ArticleApi;
import com.solderex.stocks.api.msn.MsnNewsApi;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class QuoteRepositoryFactory implements Factory<MsnArticleService> {
  private final Provider<MsnNewsApi> msnServiceProvider;

  private final Provider<ArticleApi> msnFinanceServiceProvider;

  public QuoteRepositoryFactory(Provider<MsnNewsApi> msnServiceProvider, Provider<ArticleApi> msnFinanceServiceProvider) {
    this.msnServiceProvider = msnServiceProvider;
    this.msnFinanceServiceProvider = msnFinanceServiceProvider;
  }

  @Override
  public MsnArticleService get() {
    // The news API goes first and the article API second, matching the service constructor.
    return new MsnArticleService(msnServiceProvider.get(), msnFinanceServiceProvider.get());
  }

  public static QuoteRepositoryFactory create(Provider<MsnNewsApi> msnServiceProvider,
      Provider<ArticleApi> msnFinanceServiceProvider) {
    return new QuoteRepositoryFactory(msnServiceProvider, msnFinanceServiceProvider);
  }
}
