/*
 * Static setters that Dagger calls to fill UpdateStocksWidgetWorker's injected fields. Each one
 * assigns its dependency directly, with no null check and no required order. Method names follow
 * the dependency roles, not the fields: injectStocksRepository writes yahooRepository,
 * injectRoomRepository writes room and injectResourcesRepository writes resources. Renaming a
 * field means changing its setter here.
 */
package com.solderex.stocks.widget.service;

import com.solderex.stocks.catalog.DataProvider;
import com.solderex.stocks.di.chart.StockRepository;
import com.solderex.stocks.di.storage.Settings;
import com.solderex.stocks.repository.room.DaoProvider;

/**
 * Sets the @Inject fields of UpdateStocksWidgetWorker; the fields must stay non-private.
 */
public final class UpdateStocksWidgetWorker_MembersInjector {
    public static void injectPreferencesRepository(UpdateStocksWidgetWorker instance, Settings preferencesRepository) {
        instance.preferencesRepository = preferencesRepository;
    }

    public static void injectStocksRepository(UpdateStocksWidgetWorker instance, StockRepository yahooRepository) {
        instance.yahooRepository = yahooRepository;
    }

    public static void injectRoomRepository(UpdateStocksWidgetWorker instance, DaoProvider room) {
        instance.room = room;
    }

    public static void injectResourcesRepository(UpdateStocksWidgetWorker instance, DataProvider resources) {
        instance.resources = resources;
    }
}
