/*
 * Yields BloombergService for injection. The module pairs the client from clientProvider with the
 * Bloomberg host or the override, and Retrofit creates the interface. Each get call builds a new
 * service.
 */
package com.solderex.stocks.di.providers;

import com.solderex.stocks.bloomberg.BloombergService;
import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideBloombergServiceFactory implements Factory<BloombergService> {
    private final NetworkModule module;
    private final Provider<OkHttpClient> clientProvider;

    public NetworkModule_ProvideBloombergServiceFactory(NetworkModule module, Provider<OkHttpClient> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    @Override
    public BloombergService get() {
        // If the client provider fails, the exception propagates from here unchanged. A null
        // service is caught just below and reported as a broken @Provides contract.
        BloombergService instance = module.provideBloombergService(clientProvider.get());
        if (instance == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return instance;
    }

    public static NetworkModule_ProvideBloombergServiceFactory create(NetworkModule module, Provider<OkHttpClient> clientProvider) {
        return new NetworkModule_ProvideBloombergServiceFactory(module, clientProvider);
    }
}
