/*
 * Configures a home-screen widget that shows one stock, with a live preview of the result. The
 * widget id is read from the launching intent, and the result is set to cancelled up front. The
 * user opens a category chooser, and the view model's `pairs` output opens a stock search dialog.
 * Each `selectedStock` value redraws the preview. Style changes arrive as EventBus events, each of
 * which updates a field and redraws the preview. Saving writes every field to `WidgetPrefs` under
 * the widget id, triggers a widget update and periodic refresh, and returns `RESULT_OK`.
 */
package com.solderex.stocks.ui.widget.config.stock_pair

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.SeekBar
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.widget.prefs.WidgetPrefs
import com.solderex.stocks.widget.drawables.WidgetDrawables
import com.solderex.stocks.ui.category.WidgetNavigator
import com.solderex.stocks.base.activity.BaseActivity
import com.solderex.stocks.connectivity.monitor.NetworkStatus
import com.solderex.stocks.model.Stock
import com.solderex.stocks.ui.common.dialog.item_chooser.ItemChooserDialog
import com.solderex.stocks.ui.common.dialog.search_stock.SearchStockDialog
import com.solderex.stocks.ui.widget.config.common.dialog.background_color.BackgroundColorDialog
import com.solderex.stocks.ui.widget.config.common.dialog.background_color.event.ChooseBackgroundColorEvent
import com.solderex.stocks.ui.widget.config.common.dialog.corners.CornersDialog
import com.solderex.stocks.ui.widget.config.common.dialog.corners.event.ChooseCornersEvent
import com.solderex.stocks.ui.widget.config.common.dialog.text_color.TextColorDialog
import com.solderex.stocks.ui.widget.config.common.dialog.text_color.event.ChooseTextColorEvent
import com.solderex.stocks.ui.widget.config.common.dialog.text_size.TextSizeDialog
import com.solderex.stocks.ui.widget.config.common.dialog.text_size.event.ChooseTextSizeEvent
import com.solderex.stocks.util.DateUtils
import com.solderex.stocks.util.PowerSaveChecker
import com.solderex.stocks.util.PriceFormatter
import com.solderex.stocks.util.StockIcons
import com.solderex.stocks.widget.service.UpdateStocksWidgetWorker
import com.solderex.stocks.widget.stock_pair.StockPairWidgetProvider
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_widget_config_stock_pair.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StockPairWidgetConfigActivity : BaseActivity() {

    @Inject
    lateinit var eventBus: EventBus
    @Inject
    lateinit var network: NetworkStatus

    /**
     * Stays `INVALID_APPWIDGET_ID` until `readIntentExtras` finds one, and is the key for every
     * `WidgetPrefs` write in `saveWidget`.
     */
    private var appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID
    /**
     * Carries the widget id back to the host with both the cancelled result set at start and the
     * OK result set on save.
     */
    private var resultIntent: Intent? = null

    /**
     * Index 1 is white, 2 blue, 3 red, 4 yellow and 5 green; 0 and any other value show as black.
     * It is also passed to `WidgetDrawables` for the background image and change color.
     */
    private var backgroundIndex = 0
    /**
     * Only 1 is shown as rounded; every other value is labelled square.
     */
    private var cornersStyle: Int = 1
    /**
     * Kept in step with `textColorIndex` by `applyTextColor`: index 0 maps to black, any other
     * index to white.
     */
    @ColorRes
    private var textColorRes = 0

    /**
     * A fraction from 0 to 1 that drives the slider, which shows it as a percentage, so 0.6
     * becomes progress 60 and the label "60%".
     */
    private var opacity = 0.6f

    /**
     * Passed to the text size dialog as the list of choices.
     */
    private var textSizeOptions = DEFAULT_TEXT_SIZES
    /**
     * Applied as sp to the preview price and shown truncated, so 22.0 reads "22".
     */
    private var textSize = 22.0f
    /**
     * 0 means black text and any other value white text, both in the label and in
     * `WidgetDrawables.quoteColor`.
     */
    private var textColorIndex = 0

    private lateinit var viewModel: StockPairWidgetConfigViewModel
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    //#region BaseActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the layout is set. `finish()` inside it only schedules the close, so the
        // rest of `onCreate` still runs even for an invalid id.
        readIntentExtras()
        setContentView(R.layout.activity_widget_config_stock_pair)
        // Injection must come before the view model is built, because `viewModelFactory` is one of
        // the injected fields.
        App.instance
            .component
            .stockPairWidgetConfigComponentBuilder()
            .create()
            .inject(this)
        viewModel = ViewModelProviders.of(this, viewModelFactory)[StockPairWidgetConfigViewModel::class.java]
        // Lets the view model follow this activity's lifecycle callbacks.
        lifecycle.addObserver(viewModel)
        initViews()
        observeViewModel()
    }

    override fun onStart() {
        super.onStart()
        // Events are received only while the activity is started and is registered with the bus.
        eventBus.register(this)
        // Rechecked on every start, so a power saver or data saver change made while away is
        // reflected.
        updatePowerSaverNotice()
    }

    override fun onStop() {
        super.onStop()
        eventBus.unregister(this)
    }

    override val activityClass: Class<StockPairWidgetConfigActivity> = StockPairWidgetConfigActivity::class.java

    //#endregion

    //#region Click Events

    override fun onOptionsItemSelected(item: MenuItem) =
        when (item.itemId) {
            // The Up arrow acts like Back, which leaves the cancelled result in place unless the
            // widget was saved.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    //#endregion

    /* ktlint-disable no-multi-spaces */

    //#region Event Bus Subscribers

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChooseBackgroundColorEvent) = applyBackground(event.bgColorId, cornersStyle)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChooseCornersEvent) = applyBackground(backgroundIndex, event.corners)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChooseTextColorEvent) = applyTextColor(event.textColorId)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChooseTextSizeEvent) = applyTextSize(event.textSizeSp)

    //#endregion

    /* ktlint-enable no-multi-spaces */

    //#region Private Functions

    private fun observeViewModel() = with(viewModel) {
        // `pairs` emits a query together with its matching stocks; null emissions open no dialog.
        pairs.observe(this@StockPairWidgetConfigActivity, Observer { pair ->
            if (pair != null) {
                showSearchDialog(pair)
            }
        })
        selectedStock.observe(this@StockPairWidgetConfigActivity, Observer {
            updateWidgetViews(it!!)
        })
    }

    private fun setupOpacitySlider() {
        // Only the preview background's alpha changes, so text stays opaque. For example, progress
        // 45 gives an opacity of 0.45 and the label "45%".
        opacitySeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                opacity = progress / 100f
                opacityValueTextView.text = "$progress%"
                widgetBackgroundImageView.alpha = opacity
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                /* ignored */
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                /* ignored */
            }
        })
        // Assigning progress after the listener is attached triggers `onProgressChanged` whenever
        // the value differs, so the label and alpha start in sync with `opacity`.
        opacitySeekBar.progress = (opacity * 100).toInt()
    }

    private fun readIntentExtras() {
        intent?.apply {
            extras?.let {
                // Missing extras or a missing key leave the id invalid.
                appWidgetId = it.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID
                )
            }
        }

        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
        }

        resultIntent = Intent().apply {
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        }
        // Presetting a cancelled result means leaving without saving tells the widget host that
        // configuration was abandoned.
        setResult(Activity.RESULT_CANCELED, resultIntent)
    }

    private fun updateTextColorLabel() {
        textColorValueTextView.text =
            if (textColorIndex != 0) getString(R.string.color_white)
            else getString(R.string.color_black)
    }

    private fun updateTextSizeLabel() {
        textSizeValueTextView.text = textSize.toInt().toString()
    }

    private fun setupToolbar() {
        // The title is blanked so the toolbar shows only the Up arrow.
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun initViews() {
        // These defaults match the rule in `applyBackground`: background 0 pairs with text index
        // 1, which is white.
        backgroundIndex = 0
        textColorIndex = 1
        textColorRes = android.R.color.white

        setupToolbar()
        updateBgColorLabel()
        updateCornersLabel()
        updateTextColorLabel()
        updateTextSizeLabel()
        setupOpacitySlider()

        // `showCategoryChooser` is the first step toward choosing a stock.
        stockLayout.setOnClickListener { showCategoryChooser() }
        bgColorLayout.setOnClickListener { BackgroundColorDialog.create().showDialog(supportFragmentManager) }
        cornersLayout.setOnClickListener { CornersDialog.create().showDialog(supportFragmentManager) }
        textColorLayout.setOnClickListener { TextColorDialog.create().showDialog(supportFragmentManager) }
        // The other dialogs report back only through the bus events handled above.
        textSizeLayout.setOnClickListener { TextSizeDialog.newInstance(textSizeOptions).showDialog(supportFragmentManager) }
        fab.setOnClickListener { saveWidget() }
    }

    private fun saveWidget() {
        // Without a selected stock the button does nothing, and the cancelled result stays.
        viewModel.selectedStock.value?.let { stock ->
            with(WidgetPrefs(this)) {
                // Settings are written before the update broadcast and worker are triggered, so
                // those steps run after this widget's values are stored.
                saveStock(stock, appWidgetId)
                setOpacity(opacity, appWidgetId)
                setBgColor(backgroundIndex, appWidgetId)
                setTextColor(textColorIndex, appWidgetId)
                setTextSize(textSize, appWidgetId)
                setCorners(cornersStyle, appWidgetId)
            }
            viewModel.resetLastUpdate()
            WidgetNavigator.sendUpdate(applicationContext, StockPairWidgetProvider::class.java)
            UpdateStocksWidgetWorker.enqueuePeriodicUpdate(applicationContext)
            // This is the only place that replaces the cancelled result.
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
    }

    private fun showCategoryChooser() {
        // Portfolios are listed first, then markets, so with 2 portfolios and 3 markets, entries
        // 0–1 are portfolios and 2–4 are markets.
        val options = mutableListOf<CharSequence>().apply {
            viewModel.portfolios.forEach {
                add(getString(R.string.portfolios) + ": " + it.name)
            }
            viewModel.markets.forEach {
                add(getString(R.string.markets) + ": " + it.value.name)
            }
        }
        ItemChooserDialog
            .newInstance(getString(R.string.select_category), options.toTypedArray())
            .showDialog(supportFragmentManager)
    }

    private fun updatePowerSaverNotice() {
        with(widgetPowerSaverModeNoticeLayout) {
            // The notice shows if either power save mode or data saver is on.
            visibility = if (PowerSaveChecker.isPowerSaveMode(this@StockPairWidgetConfigActivity) || network.isDataSaverEnabled()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    private fun updatePriceView(stock: Stock) = with(widgetPriceTextView) {
        setTextColor(ContextCompat.getColor(this@StockPairWidgetConfigActivity, textColorRes))
        // When there is no quote or no price, a sample value fills the preview.
        text = stock.quote?.regularMarketPrice?.let {
            PriceFormatter.formatPrice(it, true, false)
        } ?: "25,187.7"
    }

    private fun updateSymbolViews(stock: Stock) {
        // The display name falls back to the symbol.
        stockSymbolTextView.text = stock.displayName ?: stock.symbol
        StockIcons.loadIcon(stockIcon, stock)
    }

    private fun updateWidgetViews(stock: Stock) {
        updateSymbolViews(stock)
        updateWidgetStock(stock)
    }

    /**
     * Redraws only the preview, so style changes can refresh it without touching the stock row.
     */
    private fun updateWidgetStock(stock: Stock) = with(stock) {
        widgetSymbolTextView.text = displayName ?: symbol
        widgetSymbolTextView.setTextColor(ContextCompat.getColor(this@StockPairWidgetConfigActivity, textColorRes))
        StockIcons.loadIcon(widgetStockIcon, stock)
        updatePriceView(stock)
        updateChangeView(stock)
        updateTimeView(stock)
    }

    private fun updateChangeView(stock: Stock) = with(widgetChangeTextView) {
        text = stock.quote?.let {
            // Percent text is formatted only when a percentage exists; otherwise a sample value is
            // shown.
            it.regularMarketChangePercent?.let { _ ->
                it.formatRegularMarketChangePercent(true)
            }
        } ?: "+3.40%"

        // The change color depends on the quote as well as on both the background and text
        // indices.
        val colorRes = WidgetDrawables.quoteColor(stock.quote, backgroundIndex, textColorIndex)
        widgetChangeTextView.setTextColor(
            ContextCompat.getColor(
                this@StockPairWidgetConfigActivity,
                colorRes
            )
        )
    }

    private fun updateTimeView(stock: Stock) = with(widgetTimeTextView) {
        setTextColor(ContextCompat.getColor(this@StockPairWidgetConfigActivity, textColorRes))
        // The time value is multiplied by 1000 before formatting, so the quote holds seconds and
        // `formatTime` receives milliseconds.
        text = stock.quote?.regularMarketTime?.let { DateUtils.formatTime(it * 1000) } ?: "10:26"
    }

    private fun applyTextColor(colorIndex: Int) {
        textColorIndex = colorIndex
        textColorRes = when (colorIndex) {
            0 -> android.R.color.black
            else -> android.R.color.white
        }
        // The refresh icon is switched to match the text color index.
        widgetRefreshIcon.setImageResource(WidgetDrawables.updateIcon(colorIndex))
        updateTextColorLabel()
        updateWidgetStock(viewModel.selectedStock.value!!)
    }

    private fun applyBackground(bgIndex: Int, corners: Int) {
        backgroundIndex = bgIndex
        cornersStyle = corners

        // A black background (0) forces white text and a white background (1) forces black text.
        // Other backgrounds keep the current text color.
        when (bgIndex) {
            0 -> textColorIndex = 1
            1 -> textColorIndex = 0
        }

        widgetBackgroundImageView.setImageResource(WidgetDrawables.backgroundDrawable(bgIndex, corners))

        updateBgColorLabel()
        updateCornersLabel()
        // Called last so the preview redraws with both the new background and the resulting text
        // color.
        applyTextColor(textColorIndex)
    }

    private fun applyTextSize(size: Float) {
        textSize = size
        updateTextSizeLabel()
        // Only the price in the preview is resized.
        widgetPriceTextView.textSize = size
    }

    private fun showSearchDialog(pair: Pair<String, List<Stock>>) {
        val (query, stocks) = pair
        SearchStockDialog.newInstance(query, stocks.toTypedArray()).showDialog(supportFragmentManager)
    }

    // Shows the name of the selected background color
    private fun updateBgColorLabel() {
        // Index 0 and any unlisted index both fall through to black.
        bgColorValueTextView.text = when (backgroundIndex) {
            1 -> getString(R.string.color_white)
            2 -> getString(R.string.color_blue)
            3 -> getString(R.string.color_red)
            4 -> getString(R.string.color_yellow)
            5 -> getString(R.string.color_green)
            else -> getString(R.string.color_black)
        }
    }

    // Shows the name of the selected corners style
    private fun updateCornersLabel() {
        cornersValueTextView.text = when (cornersStyle) {
            1 -> getString(R.string.rounded)
            else -> getString(R.string.square)
        }
    }

    //#endregion

    companion object {

        /**
         * Eleven choices from 17 to 27 as strings; the default size of 22 sits in the middle.
         */
        private val DEFAULT_TEXT_SIZES =
            arrayOf("17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27")
    }
}
