/*
 * Base for the app's screens: before the base class is created it colors the status bar,
 * navigation bar and window background to match the stored theme, then applies the theme and task
 * description. After creation it builds the navigator and a NetworkManager tied to this activity's
 * lifecycle. It also merges three DAO streams into one LiveData, so home-screen widgets get an
 * update request when stored portfolio, stock or share data changes.
 */
package com.solderex.stocks.base.activity

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.model.preferences.Theme
import com.solderex.stocks.navigation.Navigator
import com.solderex.stocks.navigation.NavigatorImpl
import com.solderex.stocks.ui.category.WidgetNavigator
import com.solderex.stocks.util.ThemeUtils
import com.solderex.stocks.widget.stocks.StocksWidgetProvider

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Set once in onCreate after super.onCreate; subclasses can read it but not replace it, and
     * reading it earlier throws.
     */
    lateinit var navigator: Navigator
        private set
    lateinit var networkManager: NetworkManager
        private set

    private val preferences = App.instance.component.preferencesRepository

    private val marketData = App.instance.component.resourcesRepository

    private fun updateWidgetsOnDataChange() {
        val daoProvider = App.instance.component.roomRepository

        // Each source only flags that something changed; the Boolean carries no data and only lets
        // one observer watch all three tables.
        val dataChanged = MediatorLiveData<Boolean>()
        dataChanged.addSource(daoProvider.portfolioDao.observeAll()) { dataChanged.value = true }
        dataChanged.addSource(daoProvider.stockDao.observeStock()) { dataChanged.value = true }
        dataChanged.addSource(daoProvider.shareDao.observeAll()) { dataChanged.value = true }
        dataChanged.observe(this, object : Observer<Boolean> {

            // The first three notifications pass without an update; from the fourth on, every
            // change sends one, so at count 3 the next table change makes it 4 and a widget update
            // goes out.
            private var count = 0

            override fun onChanged(value: Boolean) {
                if (++count > 3) {
                    WidgetNavigator.sendUpdate(
                        applicationContext,
                        StocksWidgetProvider::class.java
                    )
                }
            }

        })
    }

    private fun loadCurrencies() {
        marketData.currencyMap.value
    }

    protected open fun applyTheme() {
        ThemeUtils.applyTheme(this)
    }

    override fun onBackPressed() {
        navigator.navigateBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR exists only from API 26, so only this branch gets a
        // light navigation bar. The API 23 branch can only darken status bar icons and keeps a
        // dark navigation bar, and below API 23 the window keeps its defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (preferences.theme == Theme.DARK) {
                window.statusBarColor = getColor(R.color.darkColorPrimary)
                window.navigationBarColor = getColor(R.color.darkColorPrimary)
                window.setBackgroundDrawableResource(R.color.darkBackground)
            } else {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                        View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                window.statusBarColor = Color.WHITE
                window.navigationBarColor = Color.WHITE
                window.setBackgroundDrawableResource(android.R.color.white)
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (preferences.theme == Theme.DARK) {
                window.navigationBarColor = getColor(R.color.darkColorPrimary)
            } else {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                window.statusBarColor = Color.WHITE
                window.navigationBarColor = getColor(R.color.darkColorPrimary)
            }
        }
        applyTheme()
        ThemeUtils.updateTaskDescription(this)

        // The NetworkManager built next adds itself as a lifecycle observer, so it still receives
        // this activity's ON_CREATE and later ON_DESTROY.
        super.onCreate(savedInstanceState)

        navigator = NavigatorImpl(this)
        networkManager = NetworkManager(this)
        updateWidgetsOnDataChange()
        loadCurrencies()
    }

    /**
     * If you want to force garbage collection make a call to this method
     */
    fun forceGc() {
        // Each of these calls is only a request, and the runtime may ignore it.
        System.runFinalization()
        Runtime.getRuntime().gc()
        System.gc()
    }

    fun hideKeyboard() {
        val view = window.decorView.rootView
        val token = view.windowToken
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(token, 0)
    }

    /**
     * Each concrete screen supplies its own class here.
     */
    abstract val activityClass: Class<out BaseActivity>

}
