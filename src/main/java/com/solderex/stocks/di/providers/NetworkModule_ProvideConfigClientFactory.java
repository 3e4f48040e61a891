/*
 * Supplies the OkHttpClient for the config download by delegating to
 * NetworkModule.provideConfigClient with the interceptor from interceptorProvider.
 */
package com.solderex.stocks.di.providers;

import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideConfigClientFactory implements Factory<OkHttpClient> {
    private final NetworkModule module;
    private final Provider<HttpLoggingInterceptor> interceptorProvider;

    public NetworkModule_ProvideConfigClientFactory(NetworkModule module, Provider<HttpLoggingInterceptor> interceptorProvider) {
        this.module = module;
        this.interceptorProvider = interceptorProvider;
    }

    @Override
    public OkHttpClient get() {
        // The module builds a new client on each get; whether the interceptor is also new depends
        // on interceptorProvider.
        OkHttpClient instance = module.provideConfigClient(interceptorProvider.get());
        if (instance == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return instance;
    }

    /**
     * Static factory method through which the component obtains this factory.
     */
    public static NetworkModule_ProvideConfigClientFactory create(NetworkModule module, Provider<HttpLoggingInterceptor> interceptorProvider) {
        return new NetworkModule_ProvideConfigClientFactory(module, interceptorProvider);
    }
}
