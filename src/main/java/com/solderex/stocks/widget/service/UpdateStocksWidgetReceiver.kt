/*
 * Reacts to any broadcast by rescheduling the periodic widget refresh while widgets exist, or
 * cancelling all widget refresh work once none remain; a null context is ignored.
 */
package com.solderex.stocks.widget.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.solderex.stocks.ui.category.WidgetNavigator

class UpdateStocksWidgetReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context != null) {
            if (WidgetNavigator.hasWidgets()) {
                UpdateStocksWidgetWorker.enqueuePeriodicUpdate(context)
            } else {
                UpdateStocksWidgetWorker.cancelUpdates(context)
            }
        }
    }
}
