/*
 * Builds a YahooFinancialsApi for injection by passing an OkHttpClient from the Provider into
 * NetworkModule.provideYahooFundamentalsService.
 */
package com.solderex.stocks.di.providers;

import com.solderex.stocks.api.yahoo.YahooFinancialsApi;
import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class DataSourceFactory implements Factory<YahooFinancialsApi> {
    private final NetworkModule module;
    private final Provider<OkHttpClient> provider;

    public DataSourceFactory(NetworkModule module, Provider<OkHttpClient> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public YahooFinancialsApi get() {
        // Each get() first pulls a client, then asks the module, so a failure building the client
        // surfaces here; RepositoryFactory produces OkHttpClient and can serve as that Provider.
        YahooFinancialsApi instance = module.provideYahooFundamentalsService(provider.get());
        // A null service from the module becomes a NullPointerException.
        if (instance == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return instance;
    }

    public static DataSourceFactory create(NetworkModule module, Provider<OkHttpClient> provider) {
        return new DataSourceFactory(module, provider);
    }
}
