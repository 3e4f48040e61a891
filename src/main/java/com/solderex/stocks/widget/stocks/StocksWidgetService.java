/*
 * Gives the widget host a StocksWidgetFactory for each request, built from the application context
 * and the incoming intent, which carries the widget id.
 */
package com.solderex.stocks.widget.stocks;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class StocksWidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new StocksWidgetFactory(this.getApplicationContext(), intent);
    }
}
