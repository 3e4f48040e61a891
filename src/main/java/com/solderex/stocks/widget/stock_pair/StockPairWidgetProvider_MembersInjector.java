/*
 * Static setters that Dagger calls to fill StockPairWidgetProvider's injected fields, each one a
 * direct assignment with no check. injectPreferencesRepository writes appPrefs and
 * injectRoomRepository writes roomRepository. A field rename has to be mirrored here.
 */
package com.solderex.stocks.widget.stock_pair;

import com.solderex.stocks.connectivity.monitor.NetworkStatus;
import com.solderex.stocks.di.storage.Settings;
import com.solderex.stocks.repository.room.DaoProvider;

/**
 * Sets the @Inject fields of StockPairWidgetProvider; the fields must stay non-private.
 */
public final class StockPairWidgetProvider_MembersInjector {
    public static void injectPreferencesRepository(StockPairWidgetProvider instance, Settings appPrefs) {
        instance.appPrefs = appPrefs;
    }

    public static void injectRoomRepository(StockPairWidgetProvider instance, DaoProvider roomRepository) {
        instance.roomRepository = roomRepository;
    }

    public static void injectConnectivityChecker(StockPairWidgetProvider instance, NetworkStatus connectivityChecker) {
        instance.connectivityChecker = connectivityChecker;
    }
}
