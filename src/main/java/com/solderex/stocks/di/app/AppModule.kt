/*
 * Supplies the application Context of the App passed in and the process-wide default EventBus.
 */
package com.solderex.stocks.di.app

import android.content.Context
import com.solderex.stocks.App
import org.greenrobot.eventbus.EventBus

class AppModule(private val app: App) {

    fun provideContext(): Context = app.applicationContext

    fun provideEventBus() = EventBus.getDefault()

}
