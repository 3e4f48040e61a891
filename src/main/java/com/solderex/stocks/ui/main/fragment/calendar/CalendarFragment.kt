/*
 * Hosts the calendar screen: a tab strip with one CalendarTabFragment page per CalendarRange, plus
 * a settings menu action. In onCreate it injects the factory, builds CalendarViewModel and
 * registers it as a lifecycle observer, so the view model's start and stop hooks follow this
 * fragment. The settings screen is opened for a result with request code 1, and an OK result makes
 * the view model refetch. The tab pages are built in onViewCreated through setupViewPager.
 */
package com.solderex.stocks.ui.main.fragment.calendar

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.fragment.BaseFragment
import com.solderex.stocks.model.calendar.CalendarRange
import com.solderex.stocks.navigation2.ActivityDestination
import com.solderex.stocks.ui.main.MainActivity
import com.solderex.stocks.ui.main.fragment.calendar.fragments.calendar_tab.CalendarTabFragment
import com.solderex.stocks.ui.pager.DetailsPagerAdapter
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_calendar.*

class CalendarFragment : BaseFragment() {

    // Filled by the calendar subcomponent in onCreate and read right after it to create the view
    // model.
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: CalendarViewModel

    /**
     * On create view
     *
     * @param inflater target inflater
     * @param container target container
     * @param savedInstanceState target saved instance state
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this flag onCreateOptionsMenu and onOptionsItemSelected are not called, so the
        // settings action would not appear.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_calendar, container, false)
    }

    /**
     * On resume
     *
     */
    override fun onResume() {
        // The cast requires the host activity to be MainActivity, and titleResId supplies the
        // calendar title.
        super.onResume()
        (activity as MainActivity).setToolbarTitle(titleResId)
    }

    /**
     * On options item selected
     *
     * @param item target item
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_calendar_settings -> {
                // Request code 1 must match the branch in onActivityResult, where the settings
                // screen's result arrives.
                baseActivity.navigator.navigateForResult(
                    ActivityDestination.CALENDAR_SETTINGS,
                    1,
                    this
                )
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * On create
     *
     * @param savedInstanceState target saved instance state
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before the next line, because the lateinit factory is read there.
        App.instance.component.calendarComponentBuilder().build().inject(this)
        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(CalendarViewModel::class.java)
        // Registering here lets the view model join the event bus at ON_START and cancel its fetch
        // at ON_STOP, in step with this fragment.
        lifecycle.addObserver(viewModel)
    }

    /**
     * On view created
     *
     * @param view target view
     * @param savedInstanceState target saved instance state
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewPager()
    }

    /**
     * On create options menu
     *
     * @param menu target menu
     * @param inflater target inflater
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_calendar, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * On activity result
     *
     * @param requestCode target request code
     * @param resultCode target result code
     * @param data target data
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            1 -> {
                // Only an OK result refreshes, and the refresh is forced; any other result code
                // leaves the current data as it is.
                if (resultCode == Activity.RESULT_OK) {
                    viewModel.update(true)
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     *  Setup view pager
     *
     */
    private fun setupViewPager() {
        // Both lists are filled in step, so index i of each describes the same tab.
        val titles = mutableListOf<String>()
        val fragments = mutableListOf<BaseFragment>()

        // Create calendar range fragments
        CalendarRange.values().forEach {
            val title = getString(it.nameRes)
            titles.add(title)
            val fragment = CalendarTabFragment.newInstance(it)
            fragments.add(fragment)
        }

        // Keeps one page on each side of the current one alive.
        viewPager.offscreenPageLimit = 1
        // The child fragment manager is used because the pages are nested inside this fragment.
        viewPager.adapter = DetailsPagerAdapter(
            fragments.toTypedArray(),
            titles.toTypedArray(),
            childFragmentManager,
            requireContext()
        )
        // Called after the adapter is set, so the tab layout can build its tabs from the adapter's
        // pages.
        tabLayout.setupWithViewPager(viewPager)
        // Opens on the second CalendarRange value in declaration order, not the first.
        viewPager.currentItem = 1
    }

    override val fragmentClass: Class<CalendarFragment>
        get() = CalendarFragment::class.java

    // Read by onResume for the toolbar title.
    override val titleResId: Int
        get() = R.string.calendar
}
