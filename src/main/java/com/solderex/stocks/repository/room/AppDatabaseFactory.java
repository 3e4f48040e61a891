/*
 * Dagger factory that creates a RoomDaoProvider from a Context and a DataProvider, both taken from
 * their providers only when get() runs.
 */
package com.solderex.stocks.repository.room;

import android.content.Context;

import com.solderex.stocks.catalog.DataProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppDatabaseFactory implements Factory<RoomDaoProvider> {
    private final Provider<Context> contextProvider;
    private final Provider<DataProvider> helperProvider;

    public AppDatabaseFactory(Provider<Context> contextProvider, Provider<DataProvider> helperProvider) {
        this.contextProvider = contextProvider;
        this.helperProvider = helperProvider;
    }

    /**
     * Only wraps the two providers, so no dependency is resolved until get() is called.
     */
    public static AppDatabaseFactory create(Provider<Context> contextProvider, Provider<DataProvider> helperProvider) {
        return new AppDatabaseFactory(contextProvider, helperProvider);
    }

    @Override
    public RoomDaoProvider get() {
        // Java evaluates arguments left to right, so the Context is resolved before the
        // DataProvider, and each call builds a new RoomDaoProvider.
        return new RoomDaoProvider(this.contextProvider.get(), this.helperProvider.get());
    }
}
