/*
 * Serves InvestingNewsApi by calling NetworkModule.provideInvestingNewsApi with the OkHttpClient
 * that clientProvider currently yields. The API's relative paths then resolve against the default
 * host or the override base.
 */
package com.solderex.stocks.di.providers;

import com.solderex.stocks.api.investing.InvestingNewsApi;
import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideInvestingNewsApiFactory implements Factory<InvestingNewsApi> {
    private final NetworkModule module;
    private final Provider<OkHttpClient> clientProvider;

    public NetworkModule_ProvideInvestingNewsApiFactory(NetworkModule module, Provider<OkHttpClient> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    @Override
    public InvestingNewsApi get() {
        // The provider is read once per get and the service is not stored, so each call repeats
        // the Retrofit build.
        InvestingNewsApi instance = module.provideInvestingNewsApi(clientProvider.get());
        if (instance == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return instance;
    }

    public static NetworkModule_ProvideInvestingNewsApiFactory create(NetworkModule module, Provider<OkHttpClient> clientProvider) {
        return new NetworkModule_ProvideInvestingNewsApiFactory(module, clientProvider);
    }
}
