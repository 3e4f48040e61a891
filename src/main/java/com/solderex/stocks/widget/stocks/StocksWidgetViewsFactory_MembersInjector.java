/*
 * Static setters that Dagger calls to fill StocksWidgetViewsFactory's two fields directly.
 * injectRoomRepository writes roomRepository and injectResourcesRepository writes
 * resourceRepository.
 */
package com.solderex.stocks.widget.stocks;

import com.solderex.stocks.catalog.DataProvider;
import com.solderex.stocks.repository.room.DaoProvider;

/**
 * Sets the @Inject fields of StocksWidgetViewsFactory; the fields must stay non-private.
 */
public final class StocksWidgetViewsFactory_MembersInjector {
    public static void injectRoomRepository(StocksWidgetViewsFactory instance, DaoProvider roomRepository) {
        instance.roomRepository = roomRepository;
    }

    public static void injectResourcesRepository(StocksWidgetViewsFactory instance, DataProvider resourceRepository) {
        instance.resourceRepository = resourceRepository;
    }
}
