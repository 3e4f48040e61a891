/*
 * Shows one calendar range as a swipe-to-refresh list of events grouped under day headers. The
 * fragment reads its range from its arguments and is injected through a subcomponent. It then gets
 * a view model keyed by that range and registers it as a lifecycle observer. The view model's
 * loading and events LiveData drive the spinner and the list, with events passing through
 * buildItems into the adapter. A swipe asks the view model to refresh, and tapping an event opens
 * the details screen with the event as a parcelable.
 */
package com.solderex.stocks.ui.main.fragment.calendar.fragments.calendar_tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.ViewIds
import com.solderex.stocks.api.trading_view.response.calendar.Event
import com.solderex.stocks.fragment.BaseFragment
import com.solderex.stocks.model.calendar.CalendarRange
import com.solderex.stocks.navigation2.ActivityDestination
import com.solderex.stocks.ui.common.item.DividerItem
import com.solderex.stocks.ui.common.item.EventListItem
import com.solderex.stocks.ui.common.item.HeaderListItem
import com.solderex.stocks.ui.main.fragment.calendar.fragments.calendar_tab.factory.CalendarTabModule
import com.solderex.stocks.view.recycler.EmptyRecyclerView
import com.solderex.stocks.view.recycler.ItemAdapter
import com.solderex.stocks.view.recycler.SwipeRefreshHelper
import com.solderex.stocks.view.recycler.item.RecyclerItem
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import javax.inject.Inject

class CalendarTabFragment : BaseFragment(),
    SwipeRefreshLayout.OnRefreshListener,
    EventListItem.EventClickListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: CalendarTabViewModel
    /**
     * Set from the ordinal in the arguments; it decides which calendar list this tab shows and
     * whether next-event marking applies.
     */
    private lateinit var range: CalendarRange
    private lateinit var adapter: ItemAdapter

    private lateinit var swipeRefreshManager: SwipeRefreshHelper

    override val fragmentClass: Class<CalendarTabFragment>
        get() = CalendarTabFragment::class.java
    override val titleResId: Int
        get() = 0

    /**
     * The steps must run in this order: the range first, then injection fills viewModelFactory,
     * which the ViewModel lookup needs; looking up before injection would read an uninitialized
     * lateinit.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set range
        range = CalendarRange.values()[arguments!!.getInt(ARG_RANGE)]

        // Inject
        App.instance.component
            .calendarTabComponentBuilder()
            .setModule(CalendarTabModule(this))
            .build()
            .inject(this)

        // Init view model
        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(range.toString(), CalendarTabViewModel::class.java)
        // The lookup is keyed by the range name. Adding the view model as an observer lets its
        // ON_START and ON_STOP handlers register and unregister it on the event bus in step with
        // this fragment.
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_calendar_tab, container, false)
    }

    /**
     * setupSwipeRefresh also builds the recycler view and adapter, which must exist before the
     * observers call showItems.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Init swipe refresh
        setupSwipeRefresh()

        // Observe view model
        observeViewModel()
    }

    /**
     * Both observers use viewLifecycleOwner, so they are removed with the view and attached again
     * for a new view instead of piling up; a null loading value counts as not refreshing.
     */
    private fun observeViewModel() {
        // Observe loading
        viewModel.loading.observe(viewLifecycleOwner, Observer<Boolean> { updateRefreshing(it ?: false) })

        // Observe calendar
        viewModel.events.observe(viewLifecycleOwner, Observer { items -> showItems(buildItems(items)) })
    }

    /**
     * Sets the empty-view text, a vertical list layout and a fresh adapter with no items;
     * showItems later replaces the adapter contents.
     */
    private fun setupRecyclerView() {
        requireView().findViewById<TextView>(ViewIds.emptyMessageTextView).setText(R.string.no_events)

        requireView().findViewById<EmptyRecyclerView>(ViewIds.recyclerView).layoutManager =
            LinearLayoutManager(context)
        adapter = ItemAdapter(ArrayList())
        adapter.attachRecyclerView(requireView().findViewById(ViewIds.recyclerView))
    }

    private fun setupSwipeRefresh() {
        // Init swipe refresh layout
        val swipeRefreshLayout = requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout)
        swipeRefreshManager = SwipeRefreshHelper(swipeRefreshLayout, this)
        setupRecyclerView()
    }

    private fun updateRefreshing(refreshing: Boolean) {
        if (refreshing) {
            swipeRefreshManager!!.startRefreshing()
        } else {
            swipeRefreshManager!!.stopRefreshing()
        }
    }

    /**
     * Groups events under one date header per day, with a divider between groups. This relies on
     * events sorted by time: each change of the day number, also at a year change, adds a header.
     */
    private fun buildItems(events: List<Event>?): List<RecyclerItem> {
        val items = ArrayList<RecyclerItem>()

        if (events == null) {
            return items
        }

        // The locale resource must have the form language-dash-country, for example en-US; without
        // a dash, reading the second part throws.
        val localeParts = requireContext().getString(R.string.locale).split("-")
        val localeValue = localeParts[0]
        val localeCountry = localeParts[1]
        val locale = Locale(localeValue, localeCountry)
        val dateFormat = SimpleDateFormat("EEEE, dd MMMM", locale)
        val currentTime = System.currentTimeMillis()
        // Zero means no future event has been found yet; it then holds the time of the first event
        // after now.
        var nextEventDate = 0L
        var eventDate: Date
        // Starting at zero, below any DAY_OF_YEAR value, makes the first dated event always get a
        // header.
        var dayOfYear = 0
        val dayOfYearCal = GregorianCalendar()
        var currentDayOfYear: Int
        var header: String

        for (event in events) {
            // Events without dateMillis are skipped entirely, so they neither add a header nor
            // change the day tracking.
            event.dateMillis?.let {
                eventDate = Date(it.toLong())

                // Set next event date
                if (nextEventDate == 0L && eventDate.time > currentTime) {
                    nextEventDate = eventDate.time
                }

                dayOfYearCal.time = eventDate
                currentDayOfYear = dayOfYearCal.get(Calendar.DAY_OF_YEAR)

                // Example: events at day 5 10:00, day 5 14:00 and day 6 give header, event, event,
                // divider, header, event; a divider only precedes a header that is not the first
                // item.
                if (dayOfYear != currentDayOfYear) {
                    if (!items.isEmpty()) items.add(DividerItem())

                    // Add header
                    header = dateFormat.format(eventDate)
                    items.add(HeaderListItem(header))
                }

                // Marking applies only to TODAY and WEEK, and every event whose time equals the
                // first future time is marked, so two events at that same moment are both flagged.
                val isNextEvent = (range == CalendarRange.TODAY || range == CalendarRange.WEEK) &&
                        nextEventDate == eventDate.time
                items.add(EventListItem(event, isNextEvent).apply {
                    listener = this@CalendarTabFragment
                })
                dayOfYear = currentDayOfYear
            }
        }

        return items
    }

    /**
     * The empty view shows whenever the list is empty, which covers a null events value as well as
     * a range with no dated events.
     */
    private fun showItems(items: List<RecyclerItem>) {
        adapter.setItems(items)

        // Update empty view visibility
        requireView().findViewById<FrameLayout>(ViewIds.emptyView).visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Only posts a refresh request; the spinner follows later through the loading LiveData.
     */
    override fun onRefresh() {
        viewModel.refresh()
    }

    /**
     * The details screen must read the event under the same ARG_EVENT key.
     */
    override fun onEventClick(item: EventListItem) {
        navigator.navigateTo(
            ActivityDestination.CALENDAR_DETAILS,
            Bundle().apply {
                putParcelable("ARG_EVENT", item.event)
            }
        )
    }

    companion object {

        const val ARG_RANGE = "ARG_RANGE"

        /**
         * Stores the range as its ordinal, which onCreate and CalendarTabViewModel both map back
         * into a CalendarRange.
         */
        fun newInstance(range: CalendarRange): CalendarTabFragment {
            val args = Bundle()
            args.putInt(ARG_RANGE, range.ordinal)

            return CalendarTabFragment().apply {
                arguments = args
            }
        }
    }
}
