/*
 * Supplies the widget host with a StocksWidgetViewsFactory built from the application context and
 * the service intent, which carries the widget id.
 */
package com.solderex.stocks.widget.stocks

import android.content.Intent
import android.widget.RemoteViewsService

class StocksRemoteViewService : RemoteViewsService() {

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        return StocksWidgetViewsFactory(
            applicationContext,
            intent
        )
    }
}
