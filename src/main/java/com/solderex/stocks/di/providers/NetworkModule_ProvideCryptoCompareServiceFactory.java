/*
 * Produces CryptoCompareService by giving NetworkModule.provideCryptoCompareService the current
 * client from clientProvider. The module fixes the base URL, so top-market-cap queries resolve
 * against the default host or the override.
 */
package com.solderex.stocks.di.providers;

import com.solderex.stocks.cryptocompare.CryptoCompareService;
import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideCryptoCompareServiceFactory implements Factory<CryptoCompareService> {
    private final NetworkModule module;
    private final Provider<OkHttpClient> clientProvider;

    public NetworkModule_ProvideCryptoCompareServiceFactory(NetworkModule module, Provider<OkHttpClient> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    @Override
    public CryptoCompareService get() {
        // Nothing is memoised: two get calls yield two Retrofit instances, which share only
        // whatever client the provider returns.
        CryptoCompareService instance = module.provideCryptoCompareService(clientProvider.get());
        if (instance == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return instance;
    }

    public static NetworkModule_ProvideCryptoCompareServiceFactory create(NetworkModule module, Provider<OkHttpClient> clientProvider) {
        return new NetworkModule_ProvideCryptoCompareServiceFactory(module, clientProvider);
    }
}
