/*
 * Builds the OkHttpClient for injection by giving NetworkModule.provideOkHttpClient an
 * HttpLoggingInterceptor taken from the Provider.
 */
package com.solderex.stocks.di.providers;

import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class RepositoryFactory implements Factory<OkHttpClient> {
    private final NetworkModule module;
    private final Provider<HttpLoggingInterceptor> provider;

    public RepositoryFactory(NetworkModule module, Provider<HttpLoggingInterceptor> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public OkHttpClient get() {
        // The interceptor is fetched on each get(), and the resulting client is what the Yahoo API
        // factories here consume through their own Provider.
        OkHttpClient instance = module.provideOkHttpClient(provider.get());
        // A null client from the module is rejected with a NullPointerException rather than passed
        // on.
        if (instance == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return instance;
    }

    public static RepositoryFactory create(NetworkModule module, Provider<HttpLoggingInterceptor> provider) {
        return new RepositoryFactory(module, provider);
    }
}
