/*
 * Gives injection sites a YahooFinanceApi built by NetworkModule.provideYahooFinanceApi on the
 * OkHttpClient from clientProvider. The base is the partner query host or the override.
 */
package com.solderex.stocks.di.providers;

import com.solderex.stocks.api.yahoo.YahooFinanceApi;
import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideYahooFinanceApiFactory implements Factory<YahooFinanceApi> {
    private final NetworkModule module;
    private final Provider<OkHttpClient> clientProvider;

    public NetworkModule_ProvideYahooFinanceApiFactory(NetworkModule module, Provider<OkHttpClient> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    @Override
    public YahooFinanceApi get() {
        // A new Retrofit instance backs each returned API, so callers that want one shared API
        // should keep the first result.
        YahooFinanceApi instance = module.provideYahooFinanceApi(clientProvider.get());
        // Rejects a null result with the @Provides contract message.
        if (instance == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return instance;
    }

    public static NetworkModule_ProvideYahooFinanceApiFactory create(NetworkModule module, Provider<OkHttpClient> clientProvider) {
        return new NetworkModule_ProvideYahooFinanceApiFactory(module, clientProvider);
    }
}
