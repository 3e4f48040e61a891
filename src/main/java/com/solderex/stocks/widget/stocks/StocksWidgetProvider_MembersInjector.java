/*
 * Static setters that Dagger calls to fill StocksWidgetProvider's four injected fields, each one a
 * direct assignment with no check. injectPreferencesRepository writes appPrefs,
 * injectRoomRepository writes roomRepository and injectResourcesRepository writes
 * resourceRepository. A field rename has to be mirrored in the matching setter.
 */
package com.solderex.stocks.widget.stocks;

import com.solderex.stocks.catalog.DataProvider;
import com.solderex.stocks.connectivity.monitor.NetworkStatus;
import com.solderex.stocks.di.storage.Settings;
import com.solderex.stocks.repository.room.DaoProvider;

/**
 * Sets the @Inject fields of StocksWidgetProvider; the fields must stay non-private.
 */
public final class StocksWidgetProvider_MembersInjector {
    public static void injectPreferencesRepository(StocksWidgetProvider instance, Settings appPrefs) {
        instance.appPrefs = appPrefs;
    }

    public static void injectRoomRepository(StocksWidgetProvider instance, DaoProvider roomRepository) {
        instance.roomRepository = roomRepository;
    }

    public static void injectResourcesRepository(StocksWidgetProvider instance, DataProvider resourceRepository) {
        instance.resourceRepository = resourceRepository;
    }

    public static void injectConnectivityChecker(StocksWidgetProvider instance, NetworkStatus connectivityChecker) {
        instance.connectivityChecker = connectivityChecker;
    }
}
