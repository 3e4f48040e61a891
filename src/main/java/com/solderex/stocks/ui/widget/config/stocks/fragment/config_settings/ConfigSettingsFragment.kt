/*
 * Drives the settings screen of a stock-list home-screen widget, showing a live preview of the
 * widget as background color, corners, text color, text size, opacity, icons and list mode change.
 * Saved values come from WidgetPrefs in onCreate when the host activity is in update mode;
 * otherwise the field defaults apply. Choices made in the background-color, corners, text-color
 * and text-size dialogs come back as EventBus events while the fragment is started, and each
 * handler calls an apply method that stores the value and redraws the preview. The view model's
 * selectedCategory LiveData supplies the stocks, and each setting change rebuilds the preview list
 * items because every item copies the settings when it is created.
 */
package com.solderex.stocks.ui.widget.config.stocks.fragment.config_settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ListView
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.fragment.BaseFragment
import com.solderex.stocks.connectivity.monitor.NetworkStatus
import com.solderex.stocks.kotlin.color
import com.solderex.stocks.model.Category
import com.solderex.stocks.model.Stock
import com.solderex.stocks.catalog.DataProvider
import com.solderex.stocks.ui.common.dialog.item_chooser.ItemChooserDialog
import com.solderex.stocks.ui.common.fragment.stocks.StockListType
import com.solderex.stocks.ui.widget.config.common.dialog.background_color.BackgroundColorDialog
import com.solderex.stocks.ui.widget.config.common.dialog.background_color.event.ChooseBackgroundColorEvent
import com.solderex.stocks.ui.widget.config.common.dialog.corners.CornersDialog
import com.solderex.stocks.ui.widget.config.common.dialog.corners.event.ChooseCornersEvent
import com.solderex.stocks.ui.widget.config.common.dialog.text_color.TextColorDialog
import com.solderex.stocks.ui.widget.config.common.dialog.text_color.event.ChooseTextColorEvent
import com.solderex.stocks.ui.widget.config.common.dialog.text_size.TextSizeDialog
import com.solderex.stocks.ui.widget.config.common.dialog.text_size.event.ChooseTextSizeEvent
import com.solderex.stocks.ui.widget.config.stocks.StocksWidgetConfigActivity
import com.solderex.stocks.ui.widget.config.stocks.fragment.config_settings.stockitem.WidgetStockListItem
import com.solderex.stocks.util.PowerSaveChecker
import com.solderex.stocks.view.recycler.EmptyRecyclerView
import com.solderex.stocks.view.recycler.ItemAdapter
import com.solderex.stocks.widget.prefs.WidgetPrefs
import com.solderex.stocks.widget.drawables.WidgetDrawables
import com.solderex.stocks.ui.category.WidgetNavigator
import com.solderex.stocks.ui.category.WidgetRates
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Holds the current widget settings and redraws the preview from them; all view lookups go through
 * requireView(), so the update methods may only run between onViewCreated and the destruction of
 * the view.
 */
class ConfigSettingsFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var eventBus: EventBus

    @Inject
    lateinit var network: NetworkStatus

    @Inject
    lateinit var resourceRepository: DataProvider

    /**
     * Created in onCreate, so it is ready before onViewCreated starts observing selectedCategory.
     */
    lateinit var viewModel: ConfigSettingsViewModel
    /**
     * Set only in setupListView; any call to updateAdapter before that throws because the property
     * is still uninitialized.
     */
    private lateinit var adapter: ItemAdapter

    /**
     * Background index: 1 to 5 name white, blue, red, yellow and green, and 0 or any other value
     * shows as black.
     */
    var bgColor = 0
        private set
    /**
     * Text color index: 0 shows as black and any other value as white.
     */
    var textColor = 1
        private set
    /**
     * Color resource derived from textColor through WidgetDrawables.inverseColor; applyTextColor
     * uses it for the title, time and empty-view text, so it must be recomputed whenever textColor
     * changes.
     */
    private var textColorRes = android.R.color.white
    var textSize = 13f
        private set
    /**
     * 1 means rounded corners; any other value is shown as square.
     */
    var corners = 1
        private set
    var mode: StockListType = StockListType.BASIC
    var opacity = 0.6f
    var iconsVisible = true

    private val textSizes = StocksWidgetConfigActivity.sizeValues

    /**
     * Runs in onCreate, before injection, which is fine because it uses only the host activity and
     * a freshly built WidgetPrefs. In create mode nothing is read and the field defaults stay.
     */
    private fun loadSettings() {
        val configActivity = requireActivity() as StocksWidgetConfigActivity
        val widgetId = configActivity.widgetId
        if (configActivity.updateMode) {
            val prefs = WidgetPrefs(requireContext())

            mode = prefs.getPortfolioMode(widgetId)
            opacity = prefs.getOpacity(widgetId)
            bgColor = prefs.getBgColor(widgetId)
            textColor = prefs.getTextColor(widgetId)
            // The resource has to follow the loaded index here, because the preview is drawn later
            // from these fields.
            textColorRes = WidgetDrawables.inverseColor(textColor)
            // A stored 0 means no size was chosen, so the default stays.
            prefs.getTextSize(widgetId).let { if (it != 0f) textSize = it }
            corners = prefs.getCorners(widgetId)
            iconsVisible = prefs.getDisplayIcons(widgetId)
        }
    }

    private fun updateBgColorText() {
        requireView().findViewById<TextView>(R.id.bgColorValueTextView).text = when (bgColor) {
            1 -> getString(R.string.color_white)
            2 -> getString(R.string.color_blue)
            3 -> getString(R.string.color_red)
            4 -> getString(R.string.color_yellow)
            5 -> getString(R.string.color_green)
            else -> getString(R.string.color_black)
        }
    }

    private fun updateCornersText() {
        if (corners != 1) {
            requireView().findViewById<TextView>(R.id.cornersValueTextView).text =
                getString(R.string.square)
        } else {
            requireView().findViewById<TextView>(R.id.cornersValueTextView).text =
                getString(R.string.rounded)
        }
    }

    /**
     * Both preview dividers take the theme resource that WidgetDrawables maps from the current
     * background index.
     */
    private fun updateDividers() {
        val theme = WidgetDrawables.themeColor(bgColor)
        val dividers = arrayOf(
            requireView().findViewById<FrameLayout>(R.id.widgetDividerTop),
            requireView().findViewById<FrameLayout>(R.id.widgetDividerBottom)
        )

        for (divider in dividers) {
            divider.setBackgroundResource(theme)
        }
    }

    /**
     * Each new non-null category resets the preview. Checking the first mode button sets mode to
     * the first StockListType through the group listener, if another button was checked. The
     * header, totals and list are then rebuilt for that category.
     */
    private fun observeCategory() {
        viewModel.selectedCategory.observe(viewLifecycleOwner, object : Observer<Category> {
            override fun onChanged(it: Category?) {
                if (it != null) {
                    requireView().findViewById<RadioGroup>(R.id.widgetPortfolioModeRadioGroup)
                        .check(
                            requireView().findViewById<RadioGroup>(R.id.widgetPortfolioModeRadioGroup)
                                .getChildAt(0).id
                        )
                    updateCategoryUi(it)
                    updateHoldings(it)
                    updateAdapter(createItems(it.stocks))
                }
            }
        })
    }

    /**
     * Progress runs as a percentage: for example, progress 60 gives opacity 0.6, the label "60%"
     * and a background alpha of 0.6.
     */
    private fun setupOpacitySeekBar() {
        requireView().findViewById<SeekBar>(R.id.opacitySeekBar)
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    opacity = progress.toFloat() / 100f
                    requireView().findViewById<TextView>(R.id.opacityValueTextView).text =
                        progress.toString() + "%"
                    requireView().findViewById<ImageView>(R.id.widgetBackgroundImageView).alpha =
                        opacity
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}

                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
        // Set after the listener is attached, so a progress change from the loaded opacity also
        // updates the label and the preview alpha.
        requireView().findViewById<SeekBar>(R.id.opacitySeekBar).progress =
            (opacity * 100).toInt()
    }

    /**
     * The index of the checked button inside the group selects StockListType.values()[index], so
     * the order of the radio buttons must match the declaration order of the enum.
     */
    private fun setupPortfolioModeGroup() {
        requireView().findViewById<RadioGroup>(R.id.widgetPortfolioModeRadioGroup)
            .setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
                override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                    val selectedIndex = group.indexOfChild(requireView().findViewById(checkedId))
                    mode = StockListType.values()[selectedIndex]
                    // Holdings visibility depends on mode, and the list items copy mode, so both
                    // are rebuilt.
                    updateHoldings(viewModel.selectedCategory.value)
                    updateCategoryText()
                }
            })
    }

    private fun setupListView() {
        // The preview ListView is swapped for a RecyclerView with the same layout params
        val listView = requireView().findViewById<ListView>(R.id.widgetListView)
        val listViewParams = listView.layoutParams

        requireView().findViewById<FrameLayout>(R.id.widgetListHolder)
            .removeView(requireView().findViewById(R.id.widgetListView))
        // Inserted at index 0 of the holder so it takes the place the removed ListView had, below
        // any later children such as the empty view.
        val recyclerView = EmptyRecyclerView(context!!)
        requireView().findViewById<FrameLayout>(R.id.widgetListHolder)
            .addView(recyclerView, 0, listViewParams)
        requireView().findViewById<TextView>(R.id.emptyView).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.emptyView)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Only a portfolio category passes its id; a market category or no selection
                    // sends -1.
                    WidgetNavigator.onOpenPortfolio(
                        requireContext(),
                        viewModel.selectedCategory.value
                            ?.takeIf { it.type == Category.Type.PORTFOLIO }
                            ?.id?.toLong() ?: -1L
                    )
                }
            })

        recyclerView.layoutManager = LinearLayoutManager(context)
        // Starts empty; items arrive through updateAdapter once a category is observed or a
        // setting changes.
        adapter = ItemAdapter(mutableListOf())
        adapter.attachRecyclerView(recyclerView)
    }

    private fun updateTextColorText() {
        requireView().findViewById<TextView>(R.id.textColorValueTextView).text =
            if (textColor != 0) {
                getString(R.string.color_white)
            } else {
                getString(R.string.color_black)
            }
    }

    private fun updateTextSizeText() {
        requireView().findViewById<TextView>(R.id.textSizeValueTextView).text =
            textSize.toInt().toString()
    }

    /**
     * Order matters: setupListView must run first, because applyWidgetBackground reaches
     * updateAdapter through applyTextColor and updateCategoryText, and that needs the adapter.
     * applyWidgetBackground draws the preview from the loaded or default settings.
     */
    private fun setupClickListeners() {
        setupListView()
        updateTextSizeText()
        setupOpacitySeekBar()
        setupPortfolioModeGroup()
        requireView().findViewById<TextView>(R.id.widgetTimeTextView).text = "10:26"
        applyWidgetBackground(bgColor, corners)

        requireView().findViewById<RelativeLayout>(R.id.categoryLayout)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    showCategoryChooser()
                }
            })

        requireView().findViewById<RelativeLayout>(R.id.bgColorLayout)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The dialog reports the choice back as a ChooseBackgroundColorEvent, handled
                    // in onEvent below; the other dialogs do the same with their own event types.
                    BackgroundColorDialog.create().showDialog(fragmentManager)
                }
            })

        requireView().findViewById<RelativeLayout>(R.id.cornersLayout)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    CornersDialog.create().showDialog(fragmentManager)
                }
            })

        requireView().findViewById<RelativeLayout>(R.id.textColorLayout)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    TextColorDialog.create().showDialog(fragmentManager)
                }
            })

        requireView().findViewById<RelativeLayout>(R.id.textSizeLayout)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    TextSizeDialog.newInstance(textSizes).showDialog(fragmentManager)
                }
            })

        requireView().findViewById<RelativeLayout>(R.id.iconsLayout)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Tapping the whole row toggles the checkbox, so its change listener runs just
                    // as it would for a direct tap.
                    requireView().findViewById<CheckBox>(R.id.iconsCheckBox).performClick()
                }
            })

        requireView().findViewById<CheckBox>(R.id.iconsCheckBox)
            .setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                    iconsVisible = isChecked
                    updateCategoryText()
                }
            })
    }

    /**
     * Each label is prefixed with the portfolios or markets string by category type, and the
     * labels follow the order of viewModel.categories.
     */
    private fun showCategoryChooser() {
        val names =
            viewModel.categories.map { "${if (it.type == Category.Type.PORTFOLIO) getString(R.string.portfolios) else getString(R.string.markets)}: ${it.name}" }
                .toTypedArray<CharSequence>()
        ItemChooserDialog.newInstance(
            getString(R.string.select_portfolio),
            names
        ).showDialog(fragmentManager)
    }

    /**
     * Items copy the settings when they are built, so a change becomes visible only after they are
     * rebuilt here; a null category gives an empty list and shows the empty view.
     */
    private fun updateCategoryText() {
        updateAdapter(createItems(viewModel.selectedCategory.value?.stocks))
    }

    /**
     * Runs on every start, because power saving or data saver may have changed while the screen
     * was hidden.
     */
    private fun updatePowerSaverNotice() {
        if (PowerSaveChecker.isPowerSaveMode(requireContext()) || network.isDataSaverEnabled()) {
            requireView().findViewById<FrameLayout>(R.id.widgetPowerSaverModeNoticeLayout).visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<FrameLayout>(R.id.widgetPowerSaverModeNoticeLayout).visibility =
                View.GONE
        }
    }

    /**
     * Stores the index, recomputes the color resource and recolors the icons and header text, then
     * rebuilds the list and totals, which take textColor as a parameter.
     */
    private fun applyTextColor(textColor: Int) {
        this.textColor = textColor
        textColorRes = WidgetDrawables.inverseColor(textColor)
        requireView().findViewById<ImageView>(R.id.widgetMenuIcon)
            .setImageResource(WidgetDrawables.viewAgendaIcon(textColor))
        requireView().findViewById<ImageView>(R.id.widgetRefreshIcon)
            .setImageResource(WidgetDrawables.updateIcon(textColor))
        requireView().findViewById<TextView>(R.id.widgetTitleTextView)
            .setTextColor(color(requireContext(), textColorRes))
        requireView().findViewById<TextView>(R.id.widgetTimeTextView)
            .setTextColor(color(requireContext(), textColorRes))
        requireView().findViewById<TextView>(R.id.emptyView)
            .setTextColor(color(requireContext(), textColorRes))

        updateTextColorText()
        updateCategoryText()
        updateHoldings(viewModel.selectedCategory.value)
    }

    override fun onStart() {
        super.onStart()
        // Dialog events are received only from onStart to onStop; events posted while unregistered
        // do not reach this fragment.
        eventBus.register(this)
        updatePowerSaverNotice()
    }

    override fun onStop() {
        super.onStop()
        eventBus.unregister(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before the view is created, since setupClickListeners draws the preview from
        // these fields.
        loadSettings()
        App.instance.component.configSettingsComponentBuilder().create().inject(this)

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(
            ConfigSettingsViewModel::class.java)
        // The view model receives this fragment's lifecycle events.
        lifecycle.addObserver(viewModel)
    }

    override val titleResId: Int
        get() = 0

    override val fragmentClass: Class<out BaseFragment>
        get() = ConfigSettingsFragment::class.java

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_widget_stocks_config_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        observeCategory()
    }

    /**
     * The mode selector and the menu icon appear only for portfolio categories.
     */
    private fun updateCategoryUi(category: Category) {
        requireView().findViewById<FrameLayout>(R.id.widgetPortfolioModeLayout).visibility =
            if (category.type == Category.Type.PORTFOLIO) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.categoryValueTextView).text = category.name
        requireView().findViewById<TextView>(R.id.widgetTitleTextView).text = category.name
        requireView().findViewById<ImageView>(R.id.widgetMenuIcon).visibility =
            if (category.type == Category.Type.PORTFOLIO) View.VISIBLE else View.GONE
    }

    /**
     * Returns one item per stock, or an empty list for null stocks. Each item gets a copy of the
     * current size, colors, icon flag, mode and selected category.
     */
    private fun createItems(stocks: List<Stock>?): MutableList<WidgetStockListItem> {
        val items: MutableList<WidgetStockListItem> = ArrayList()
        if (stocks == null) return items
        for (s in stocks) {
            items.add(
                WidgetStockListItem(
                    s,
                    textSize,
                    bgColor,
                    textColor,
                    iconsVisible,
                    mode,
                    viewModel.selectedCategory.value
                )
            )
        }
        return items
    }

    /**
     * The empty view is shown exactly when the new list is empty.
     */
    private fun updateAdapter(items: MutableList<WidgetStockListItem>) {
        adapter.setItems(items)
        requireView().findViewById<View>(R.id.emptyView).visibility =
            if (items.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Stores both values and redraws everything that depends on them.
     */
    private fun applyWidgetBackground(bgColor: Int, corners: Int) {
        this.bgColor = bgColor
        this.corners = corners
        // A black background gets white text and a white one black text; other colors keep the current text color
        val textColor = when (bgColor) {
            // For example, choosing background 0 (black) forces text color 1 (white), and
            // background 1 (white) forces 0 (black). This also replaces a text color loaded from
            // preferences whenever the background is 0 or 1.
            0 -> 1
            1 -> 0
            else -> this.textColor
        }
        requireView().findViewById<ImageView>(R.id.widgetBackgroundImageView)
            .setImageResource(WidgetDrawables.backgroundDrawable(bgColor, corners))
        updateBgColorText()
        updateCornersText()
        updateDividers()
        applyTextColor(textColor)
    }

    /**
     * The four total labels are one step smaller than the list text: for example, 13 sp gives
     * totals of 12 sp.
     */
    private fun applyTextSize(textSizeSp: Float) {
        textSize = textSizeSp
        val totalsTextSize = textSize - 1f
        updateTextSizeText()
        updateCategoryText()
        requireView().findViewById<TextView>(R.id.widgetTotal1TextView).textSize = totalsTextSize
        requireView().findViewById<TextView>(R.id.widgetTotalValue1TextView).textSize = totalsTextSize
        requireView().findViewById<TextView>(R.id.widgetTotal2TextView).textSize = totalsTextSize
        requireView().findViewById<TextView>(R.id.widgetTotalValue2TextView).textSize =
            totalsTextSize
    }

    /**
     * The holdings block is visible only for a portfolio in HOLDINGS mode. Day's gain and total
     * gain are always bound into the two total rows; the currency is looked up through
     * DataProvider only when the category has one.
     */
    private fun updateHoldings(category: Category?) {
        requireView().findViewById<FrameLayout>(R.id.widgetHoldingsLayout).visibility =
            if (category?.type == Category.Type.PORTFOLIO && mode == StockListType.HOLDINGS) View.VISIBLE else View.GONE
        WidgetStockListItem.WidgetStockViewHolder.bindRate(
            requireView(),
            WidgetRates.daysGainRate(requireContext(), category?.stocks, category?.currency?.let {
                resourceRepository.getCurrency(
                    it
                )
            }),
            R.id.widgetTotal1TextView to R.id.widgetTotalValue1TextView,
            bgColor,
            textColor
        )
        WidgetStockListItem.WidgetStockViewHolder.bindRate(
            requireView(),
            WidgetRates.totalGainRate(requireContext(), category?.stocks, category?.currency?.let {
                resourceRepository.getCurrency(
                    it
                )
            }),
            R.id.widgetTotal2TextView to R.id.widgetTotalValue2TextView,
            bgColor,
            textColor
        )
    }

    /**
     * Events are delivered on the main thread, so the handlers can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChooseBackgroundColorEvent) {
        // Keeps the current corners while changing the background.
        applyWidgetBackground(event.bgColorId, corners)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChooseTextColorEvent) {
        applyTextColor(event.textColorId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChooseTextSizeEvent) {
        applyTextSize(event.textSizeSp)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChooseCornersEvent) {
        // Keeps the current background while changing the corners; applyWidgetBackground may still
        // reset the text color for backgrounds 0 and 1.
        applyWidgetBackground(bgColor, event.corners)
    }
}
