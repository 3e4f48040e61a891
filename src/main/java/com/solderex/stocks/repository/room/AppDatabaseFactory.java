package com.solderex.stocks.repository.room;

import android.content.Context;

import com.solderex.stocks.catalog.DataProvider;

import d.c.c_2;
import f.a.a_2;

/**
 * Each get() builds a new RoomDaoProvider; no instance is shared between calls.
 */
public final class AppDatabaseFactory implements c_2<RoomDaoProvider> {
    private final a_2<Context> contextProvider;
    private final a_2<DataProvider> helperProvider;

    public AppDatabaseFactory(a_2<Context> contextProvider, a_2<DataProvider> helperProvider) {
        this.contextProvider = contextProvider;
        this.helperProvider = helperProvider;
    }

    public static AppDatabaseFactory create(a_2<Context> contextProvider, a_2<DataProvider> helperProvider) {
        return new AppDatabaseFactory(contextProvider, helperProvider);
    }

    @Override
    public RoomDaoProvider get() {
        // Both providers are read at call time, so the values current at that moment are used, not
        // those present at construction.
        return new RoomDaoProvider(this.contextProvider.get(), this.helperProvider.get());
    }
}
