/*
 * Exposes the news reader's intent extras as an injectable Bundle. get() reads them from the
 * module on every call and throws NullPointerException with the given message when the module
 * returns null.
 */
package com.solderex.stocks.ui.news_reader.di;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewsReaderBundleProvider implements Factory<Bundle> {
  private final NewsReaderModule module;

  public NewsReaderBundleProvider(NewsReaderModule module) {
    this.module = module;
  }

  @Override
  public Bundle get() {
    return Preconditions.checkNotNull(
        module.getIntentExtras(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NewsReaderBundleProvider create(NewsReaderModule module) {
    return new NewsReaderBundleProvider(module);
  }
}
