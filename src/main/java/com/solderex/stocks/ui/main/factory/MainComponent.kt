package com.solderex.stocks.ui.main.factory

import com.solderex.stocks.ui.main.MainActivity
import dagger.Subcomponent

/**
 * Main component
 */
@Subcomponent(modules = [MainModule::class])
interface MainComponent {

    /**
     * Inject
     *
     * @param activity target activity
     */
    fun inject(activity: MainActivity)

    /**
     * Factory
     *
     */
    @Subcomponent.Factory
    interface Factory {

        /**
         * Create
         *
         * @return the main component
         */
        fun create(): MainComponent
    }
}
