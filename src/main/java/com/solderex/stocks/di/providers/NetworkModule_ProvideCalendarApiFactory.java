/*
 * Produces CalendarApi on demand through NetworkModule.provideCalendarApi, feeding it the client
 * that clientProvider returns at that moment. No instance is kept between calls.
 */
package com.solderex.stocks.di.providers;

import com.solderex.stocks.api.trading_view.CalendarApi;
import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideCalendarApiFactory implements Factory<CalendarApi> {
    private final NetworkModule module;
    private final Provider<OkHttpClient> clientProvider;

    public NetworkModule_ProvideCalendarApiFactory(NetworkModule module, Provider<OkHttpClient> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    @Override
    public CalendarApi get() {
        // Any OkHttpClient satisfies this dependency; which one arrives depends on how
        // clientProvider is bound in the component.
        CalendarApi instance = module.provideCalendarApi(clientProvider.get());
        if (instance == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return instance;
    }

    /**
     * Static constructor the component uses to wire the module and the provider together.
     */
    public static NetworkModule_ProvideCalendarApiFactory create(NetworkModule module, Provider<OkHttpClient> clientProvider) {
        return new NetworkModule_ProvideCalendarApiFactory(module, clientProvider);
    }
}
