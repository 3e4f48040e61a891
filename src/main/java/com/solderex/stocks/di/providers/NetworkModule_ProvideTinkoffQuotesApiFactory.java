/*
 * Produces TinkoffQuotesApi on demand from NetworkModule.provideTinkoffQuotesApi, using the
 * OkHttpClient that clientProvider hands over. The service's paths resolve against the module's
 * default host or its override.
 */
package com.solderex.stocks.di.providers;

import com.solderex.stocks.api.tinkoff.TinkoffQuotesApi;
import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideTinkoffQuotesApiFactory implements Factory<TinkoffQuotesApi> {
    private final NetworkModule module;
    private final Provider<OkHttpClient> clientProvider;

    public NetworkModule_ProvideTinkoffQuotesApiFactory(NetworkModule module, Provider<OkHttpClient> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    @Override
    public TinkoffQuotesApi get() {
        // Nothing is cached here. Each call returns a different proxy, and proxies share a client
        // only if clientProvider returns the same one.
        TinkoffQuotesApi instance = module.provideTinkoffQuotesApi(clientProvider.get());
        if (instance == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return instance;
    }

    public static NetworkModule_ProvideTinkoffQuotesApiFactory create(NetworkModule module, Provider<OkHttpClient> clientProvider) {
        return new NetworkModule_ProvideTinkoffQuotesApiFactory(module, clientProvider);
    }
}
