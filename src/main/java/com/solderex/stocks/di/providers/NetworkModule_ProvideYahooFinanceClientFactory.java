/*
 * Supplies an OkHttpClient to Dagger by calling the module's provideYahooFinanceClient method with
 * a GsonConverterFactory and an HttpLoggingInterceptor, each taken from its provider on every
 * get(). Nothing is cached here, so each get() asks the module again and returns whatever it
 * builds.
 */
package com.solderex.stocks.di.providers;

import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkModule_ProvideYahooFinanceClientFactory implements Factory<OkHttpClient> {
    private final NetworkModule module;
    private final Provider<GsonConverterFactory> converterFactoryProvider;
    private final Provider<HttpLoggingInterceptor> interceptorProvider;

    public NetworkModule_ProvideYahooFinanceClientFactory(NetworkModule module, Provider<GsonConverterFactory> converterFactoryProvider, Provider<HttpLoggingInterceptor> interceptorProvider) {
        this.module = module;
        this.converterFactoryProvider = converterFactoryProvider;
        this.interceptorProvider = interceptorProvider;
    }

    @Override
    public OkHttpClient get() {
        OkHttpClient instance = module.provideYahooFinanceClient(converterFactoryProvider.get(), interceptorProvider.get());
        // A null from the module fails at once with NullPointerException, before it can reach a
        // consumer that expects a client.
        if (instance == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return instance;
    }

    /**
     * Static entry point that wraps the same three arguments in a new factory without calling any
     * of them.
     */
    public static NetworkModule_ProvideYahooFinanceClientFactory create(NetworkModule module, Provider<GsonConverterFactory> converterFactoryProvider, Provider<HttpLoggingInterceptor> interceptorProvider) {
        return new NetworkModule_ProvideYahooFinanceClientFactory(module, converterFactoryProvider, interceptorProvider);
    }
}
