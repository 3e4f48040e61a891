/*
 * Builds a YahooNewsApi for injection by handing an OkHttpClient from the Provider to
 * NetworkModule.provideYahooNewsService.
 */
package com.solderex.stocks.di.providers;

import com.solderex.stocks.api.yahoo.YahooNewsApi;
import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class LocalDataSourceFactory implements Factory<YahooNewsApi> {
    private final NetworkModule module;
    private final Provider<OkHttpClient> provider;

    public LocalDataSourceFactory(NetworkModule module, Provider<OkHttpClient> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public YahooNewsApi get() {
        // The client is requested before the module call on every get(), so the news service
        // shares whatever client the Provider hands out, new or reused.
        YahooNewsApi instance = module.provideYahooNewsService(provider.get());
        // A null from the module is turned into a NullPointerException right away.
        if (instance == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return instance;
    }

    public static LocalDataSourceFactory create(NetworkModule module, Provider<OkHttpClient> provider) {
        return new LocalDataSourceFactory(module, provider);
    }
}
