/*
 * Exposes the module's provideCategory result as a NewsCategory through Factory.get. The module is
 * called again on every get(), and a null category throws NullPointerException instead of being
 * returned.
 */
package com.solderex.stocks.ui.common.fragment.news.di;

import com.solderex.stocks.ui.common.fragment.news.NewsCategory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewsModuleArgsFactory implements Factory<NewsCategory> {
  private final NewsModule module;

  public NewsModuleArgsFactory(NewsModule module) {
    this.module = module;
  }

  public static NewsModuleArgsFactory create(NewsModule module) {
    return new NewsModuleArgsFactory(module);
  }

  @Override
  public NewsCategory get() {
    return Preconditions.checkNotNull(module.provideCategory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
