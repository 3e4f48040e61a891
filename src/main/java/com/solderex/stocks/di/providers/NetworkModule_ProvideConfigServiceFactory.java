/*
 * Returns a ConfigService whose single request fetches config.json from the module's default host
 * or the override base. It uses the OkHttpClient that clientProvider supplies at call time.
 */
package com.solderex.stocks.di.providers;

import com.solderex.stocks.config2.ConfigService;
import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideConfigServiceFactory implements Factory<ConfigService> {
    private final NetworkModule module;
    private final Provider<OkHttpClient> clientProvider;

    public NetworkModule_ProvideConfigServiceFactory(NetworkModule module, Provider<OkHttpClient> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    @Override
    public ConfigService get() {
        // The module returns a new Retrofit proxy on each call. A null would break the non-null
        // ConfigService contract, so it is rejected below.
        ConfigService instance = module.provideConfigService(clientProvider.get());
        if (instance == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return instance;
    }

    public static NetworkModule_ProvideConfigServiceFactory create(NetworkModule module, Provider<OkHttpClient> clientProvider) {
        return new NetworkModule_ProvideConfigServiceFactory(module, clientProvider);
    }
}
