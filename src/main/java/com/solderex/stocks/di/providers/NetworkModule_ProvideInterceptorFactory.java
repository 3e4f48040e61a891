/*
 * Yields the HttpLoggingInterceptor that the client factories pass to the module.
 * NetworkModule.provideInterceptor creates it at BASIC level on every get.
 */
package com.solderex.stocks.di.providers;

import dagger.internal.Factory;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideInterceptorFactory implements Factory<HttpLoggingInterceptor> {
    private final NetworkModule module;

    public NetworkModule_ProvideInterceptorFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public HttpLoggingInterceptor get() {
        // Each get creates another interceptor, so clients built from separate calls do not share
        // one.
        HttpLoggingInterceptor instance = module.provideInterceptor();
        if (instance == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return instance;
    }

    public static NetworkModule_ProvideInterceptorFactory create(NetworkModule module) {
        return new NetworkModule_ProvideInterceptorFactory(module);
    }
}
