package com.solderex.stocks.config

import android.content.Intent
import androidx.core.app.JobIntentService
import com.solderex.stocks.App
import com.solderex.stocks.config2.ConfigService
import com.solderex.stocks.data.config.model.DataModule
import com.solderex.stocks.di.storage.Settings
import javax.inject.Inject
import logging.output.DebugLog
import retrofit2.Response

class UpdateConfigService : JobIntentService() {

    @Inject
    lateinit var preferences: Settings

    @Inject
    lateinit var configService: ConfigService

    override fun onCreate() {
        super.onCreate()
        // Injection runs here so both fields are set before onHandleWork uses them.
        App.instance.component.inject(this)
    }

    override fun onHandleWork(intent: Intent) {
        try {
            val response: Response<DataModule>? =
                configService.fetchConfig().execute()
            response?.let {
                val config = response.body()
                config?.let {
                    App.instance.dataModule = it
                    DebugLog.log("Config loaded: SUCCESS")
                    // Only a non-null body replaces dataModule. A null response or body logs
                    // FAILURE, and exceptions are logged and swallowed.
                    return
                }
            }
            DebugLog.log("Config loaded: FAILURE")
        } catch (e: Exception) {
            DebugLog.error(e)
        }
    }

    companion object

}
