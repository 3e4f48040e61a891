package com.solderex.stocks.article;

import com.solderex.stocks.api.msn.ArticleApi;
import com.solderex.stocks.api.msn.MsnNewsApi;
import d.c.c_2;
import f.a.a_2;

/**
 * Builds a MsnArticleService from two supplied dependencies. Every get() makes a new instance, and
 * nothing is cached here.
 */
public final class QuoteRepositoryFactory implements c_2<MsnArticleService> {
  private final a_2<MsnNewsApi> quoteDaoProvider;

  private final a_2<ArticleApi> quoteApiProvider;

  public QuoteRepositoryFactory(a_2<MsnNewsApi> quoteDaoProvider, a_2<ArticleApi> quoteApiProvider) {
    this.quoteDaoProvider = quoteDaoProvider;
    this.quoteApiProvider = quoteApiProvider;
  }

  @Override
  public MsnArticleService get() {
    // The argument order must match the MsnArticleService constructor: the MsnNewsApi first, then
    // the ArticleApi.
    return new MsnArticleService(quoteDaoProvider.get(), quoteApiProvider.get());
  }

  public static QuoteRepositoryFactory create(a_2<MsnNewsApi> quoteDaoProvider,
      a_2<ArticleApi> quoteApiProvider) {
    return new QuoteRepositoryFactory(quoteDaoProvider, quoteApiProvider);
  }
}
