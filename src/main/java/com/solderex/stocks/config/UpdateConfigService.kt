/*
 * Fetches the remote configuration and stores the parsed body on App.instance.dataModule, logging
 * success or failure. Callers enqueue it through start, and the work runs on the JobIntentService
 * worker thread, so the blocking execute call stays off the main thread.
 */
package com.solderex.stocks.config

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import com.solderex.stocks.App
import com.solderex.stocks.config2.ConfigService
import com.solderex.stocks.config.model.ConfigData
import com.solderex.stocks.di.storage.Settings
import javax.inject.Inject
import logging.core.Logger
import retrofit2.Response

class UpdateConfigService : JobIntentService() {

    @Inject
    lateinit var preferences: Settings

    @Inject
    lateinit var configService: ConfigService

    override fun onCreate() {
        super.onCreate()
        // Runs before any onHandleWork, so the injected fields are set when work begins.
        App.instance.component.inject(this)
    }

    override fun onHandleWork(intent: Intent) {
        try {
            val response: Response<ConfigData>? =
                configService.fetchConfig().execute()
            response?.let {
                val config = response.body()
                config?.let {
                    App.instance.dataModule = it
                    Logger.log("Config loaded: SUCCESS")
                    return
                }
            }
            // Reached when the response or its body is null, since the success path returns early.
            Logger.log("Config loaded: FAILURE")
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    companion object {

        private const val JOB_ID = 1001

        fun start(context: Context) {
            enqueueWork(context, UpdateConfigService::class.java, JOB_ID, Intent())
        }
    }

}
