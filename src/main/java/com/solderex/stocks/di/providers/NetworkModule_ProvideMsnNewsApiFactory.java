/*
 * Provides MsnNewsApi by giving NetworkModule.provideMsnNewsApi the OkHttpClient from
 * clientProvider. The module points it at the MSN API host unless an override base is set.
 */
package com.solderex.stocks.di.providers;

import com.solderex.stocks.api.msn.MsnNewsApi;
import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideMsnNewsApiFactory implements Factory<MsnNewsApi> {
    private final NetworkModule module;
    private final Provider<OkHttpClient> clientProvider;

    public NetworkModule_ProvideMsnNewsApiFactory(NetworkModule module, Provider<OkHttpClient> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    @Override
    public MsnNewsApi get() {
        // Each get yields a fresh Retrofit proxy, and a null one is rejected immediately below.
        MsnNewsApi instance = module.provideMsnNewsApi(clientProvider.get());
        if (instance == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return instance;
    }

    /**
     * Static entry point for wiring the module and the client provider.
     */
    public static NetworkModule_ProvideMsnNewsApiFactory create(NetworkModule module, Provider<OkHttpClient> clientProvider) {
        return new NetworkModule_ProvideMsnNewsApiFactory(module, clientProvider);
    }
}
