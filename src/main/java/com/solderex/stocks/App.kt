/*
 * Sets up the process-wide state at start: the static instance, the config data, the Dagger
 * component, the ads initializer and the config update service, in that order.
 */
package com.solderex.stocks

import android.annotation.SuppressLint
import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import com.solderex.stocks.config.UpdateConfigService
import com.solderex.stocks.config.model.ConfigData
import com.solderex.stocks.di.app.AppComponent
import com.solderex.stocks.di.app.AppModule
import com.solderex.stocks.di.app.DaggerAppComponent

class App : Application() {

    lateinit var component: AppComponent

    lateinit var dataModule: ConfigData

    override fun onCreate() {
        super.onCreate()
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // Assigned before the component is built so that code run during building or ad
        // initialisation can already reach App.instance.
        instance = this
        dataModule = ConfigData()
        component = DaggerAppComponent.builder()
            .appModule(AppModule(this))
            .build()
        // The ads initializer comes from the component, so it can only be initialised after the
        // build above.
        component.adInitializer.init()
        UpdateConfigService.start(this)
    }

    companion object {

        /**
         * The setter is private, so only onCreate assigns it; reading it before onCreate runs
         * throws UninitializedPropertyAccessException.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var instance: App
            private set
    }
}
