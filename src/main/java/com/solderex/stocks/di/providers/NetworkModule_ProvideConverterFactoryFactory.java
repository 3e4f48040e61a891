/*
 * Provides a GsonConverterFactory from NetworkModule.provideConverterFactory. It needs no other
 * dependency, so only the module is held.
 */
package com.solderex.stocks.di.providers;

import dagger.internal.Factory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkModule_ProvideConverterFactoryFactory implements Factory<GsonConverterFactory> {
    private final NetworkModule module;

    public NetworkModule_ProvideConverterFactoryFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public GsonConverterFactory get() {
        // A new converter factory comes back on every get, and the null check turns a null into an
        // immediate exception.
        GsonConverterFactory instance = module.provideConverterFactory();
        if (instance == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return instance;
    }

    public static NetworkModule_ProvideConverterFactoryFactory create(NetworkModule module) {
        return new NetworkModule_ProvideConverterFactoryFactory(module);
    }
}
