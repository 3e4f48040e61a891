/*
 * Builds the OkHttpClient that CryptoCompareService runs on, passing
 * NetworkModule.provideCryptoCompareClient the logging interceptor from interceptorProvider.
 */
package com.solderex.stocks.di.providers;

import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideCryptoCompareClientFactory implements Factory<OkHttpClient> {
    private final NetworkModule module;
    private final Provider<HttpLoggingInterceptor> interceptorProvider;

    public NetworkModule_ProvideCryptoCompareClientFactory(NetworkModule module, Provider<HttpLoggingInterceptor> interceptorProvider) {
        this.module = module;
        this.interceptorProvider = interceptorProvider;
    }

    @Override
    public OkHttpClient get() {
        // When an override is configured, the returned client also rewrites every request's
        // scheme, host and port to the override server, so even absolute URLs leave the default
        // host.
        OkHttpClient instance = module.provideCryptoCompareClient(interceptorProvider.get());
        if (instance == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return instance;
    }

    /**
     * Static creator used by the component.
     */
    public static NetworkModule_ProvideCryptoCompareClientFactory create(NetworkModule module, Provider<HttpLoggingInterceptor> interceptorProvider) {
        return new NetworkModule_ProvideCryptoCompareClientFactory(module, interceptorProvider);
    }
}
