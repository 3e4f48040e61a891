package com.solderex.stocks.article;

import com.solderex.stocks.api.msn.ArticleApi;
import com.solderex.stocks.api.msn.MsnNewsApi;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a MsnArticleService from two supplied dependencies. Every get() makes a new instance, and
 * nothing is cached here.
 */
public final class QuoteRepositoryFactory implements Factory<MsnArticleService> {
  private final Provider<MsnNewsApi> quoteDaoProvider;

  private final Provider<ArticleApi> quoteApiProvider;

  public QuoteRepositoryFactory(Provider<MsnNewsApi> quoteDaoProvider, Provider<ArticleApi> quoteApiProvider) {
    this.quoteDaoProvider = quoteDaoProvider;
    this.quoteApiProvider = quoteApiProvider;
  }

  @Override
  public MsnArticleService get() {
    // The argument order must match the MsnArticleService constructor: the MsnNewsApi first, then
    // the ArticleApi.
    return new MsnArticleService(quoteDaoProvider.get(), quoteApiProvider.get());
  }

  public static QuoteRepositoryFactory create(Provider<MsnNewsApi> quoteDaoProvider,
      Provider<ArticleApi> quoteApiProvider) {
    return new QuoteRepositoryFactory(quoteDaoProvider, quoteApiProvider);
  }
}
