/*
 * Shows a stock's company profile: contacts, sector, industry and employee info, key executives
 * and the business description, each in its own container that hides when it has nothing to show.
 * onCreate builds a profile component to inject dependencies, then creates ProfileViewModel and
 * registers it as a lifecycle observer. Once the view exists, a swipe-refresh helper is set up and
 * the view model's loading and result LiveData are observed. Pulling to refresh calls postRefresh,
 * loading drives the spinner, and every result is rebound through bindProfile. Tapping the
 * address, phone or website opens a map, the dialer or the in-app browser.
 */
package com.solderex.stocks.ui.details.fragment.profile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.api.yahoo.response.profile.AssetProfile
import com.solderex.stocks.api.yahoo.response.profile.Result
import com.solderex.stocks.fragment.BaseFragment
import com.solderex.stocks.di.storage.Settings
import com.solderex.stocks.model.Stock
import com.solderex.stocks.navigation2.ActivityDestination
import com.solderex.stocks.ui.common.item.ProfileExecutiveItem
import com.solderex.stocks.ui.details.fragment.profile.module.ProfileModule
import com.solderex.stocks.util.PriceFormatter
import com.solderex.stocks.view.recycler.EmptyRecyclerView
import com.solderex.stocks.view.recycler.ItemAdapter
import com.solderex.stocks.view.recycler.SwipeRefreshHelper
import com.solderex.stocks.view.recycler.item.RecyclerItem
import javax.inject.Inject

/**
 * Acts as its own OnRefreshListener, so the SwipeRefreshHelper built in initSwipeRefresh forwards
 * pull gestures to onRefresh.
 */
class ProfileFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener {

    @Inject
    lateinit var preferences: Settings

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Obtained through viewModelFactory in onCreate and scoped to this fragment by
     * ViewModelProviders.of(this).
     */
    private lateinit var viewModel: ProfileViewModel

    // Managers
    private lateinit var swipeRefreshManager: SwipeRefreshHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must run before viewModelFactory is read below, because reading that lateinit
        // field earlier would throw.
        App.instance.component
            .profileComponentBuilder()
            .module(ProfileModule(this))
            .build()
            .inject(this)

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ProfileViewModel::class.java)
        // Registering the view model as a lifecycle observer lets it react to this fragment's
        // lifecycle events.
        lifecycle.addObserver(viewModel)
    }

    override fun onRefresh() {
        // Only asks the view model to reload; the spinner is stopped by the loading LiveData, not
        // here.
        viewModel.postRefresh()
    }

    /**
     * Reported to BaseFragment together with titleResId, which supplies the profile title string.
     */
    override val fragmentClass: Class<out BaseFragment> get() {
        return ProfileFragment::class.java
    }

    override val titleResId: Int get() {
        return R.string.profile
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching, because the fragment manager adds the returned view to
        // container itself.
        return inflater.inflate(R.layout.fragment_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The helper is created first because the loading observer calls updateSwipeRefresh, which
        // reads the lateinit swipeRefreshManager.
        initSwipeRefresh()
        observeViewModel()
    }

    private fun observeViewModel() {
        with(viewModel) {
            // Observers are bound to viewLifecycleOwner, so they are dropped when the view is
            // destroyed and added again on the next onViewCreated; a null loading value is
            // ignored.
            loading.observe(viewLifecycleOwner, Observer { isLoading ->
                isLoading?.let { updateSwipeRefresh(it) }
            })
            // A null result is passed on, and bindProfile treats it as an empty profile.
            result.observe(viewLifecycleOwner, Observer { bindProfile(it) })
        }
    }

    private fun initSwipeRefresh() {
        val swipeRefreshLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        swipeRefreshManager = SwipeRefreshHelper(swipeRefreshLayout, this)
    }

    private fun updateSwipeRefresh(loading: Boolean) {
        if (loading) {
            swipeRefreshManager.startRefreshing()
        } else {
            swipeRefreshManager.stopRefreshing()
        }
    }

    private fun bindProfile(result: Result?) {
        val assetProfile = result?.assetProfile
        // Without an asset profile only the empty view is shown, and all four sections are hidden.
        if (assetProfile == null) {
            requireView().findViewById<FrameLayout>(R.id.emptyView).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.contactsContainer).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.infoContainer).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.keyExecutivesContainer).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.descriptionContainer).visibility =
                View.GONE
        } else {
            // Each bind method sets its own section's visibility, so a later non-empty result
            // brings back sections hidden by the branch above.
            requireView().findViewById<FrameLayout>(R.id.emptyView).visibility = View.GONE
            bindContacts(assetProfile)
            bindCompanyInfo(assetProfile)
            bindKeyExecutives(assetProfile)
            bindDescription(assetProfile)
        }
    }

    private fun bindDescription(assetProfile: AssetProfile) {
        requireView().findViewById<TextView>(R.id.descriptionTextView).let { tv ->
            tv.text = assetProfile.longBusinessSummary
            // A null or blank summary hides the text view itself; the surrounding container is
            // handled on the next line.
            tv.visibility = if (tv.text.isNullOrBlank()) View.GONE else View.VISIBLE
        }
        toggleContainerVisibility(requireView().findViewById<LinearLayout>(R.id.descriptionContainer))
    }

    private fun bindKeyExecutives(assetProfile: AssetProfile) {
        val items = mutableListOf<RecyclerItem>()
        // A null officer list adds no items, which hides the executives section below.
        assetProfile.companyOfficers?.forEach { companyOfficer ->
            items.add(ProfileExecutiveItem(companyOfficer))
        }
        requireView().findViewById<EmptyRecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(requireContext())
            // Turning off nested scrolling leaves scrolling of the list to its enclosing parent.
            isNestedScrollingEnabled = false
            // A new adapter is attached on every bind, replacing any earlier one, and then filled
            // with the officer items.
            ItemAdapter(ArrayList()).let {
                it.attachRecyclerView(this)
                it.setItems(items)
            }
        }
        requireView().findViewById<LinearLayout>(R.id.keyExecutivesContainer).visibility =
            if (items.isEmpty()) View.GONE else View.VISIBLE

    }

    private fun bindCompanyInfo(assetProfile: AssetProfile) {
        // The sector, industry and employee rows each hold a nameTextView and a valueTextView;
        // each row hides itself when its value is null or blank.
        requireView().findViewById<View>(R.id.sectorContainer).let { view ->
            view.findViewById<TextView>(R.id.nameTextView).text = getString(R.string.profile_sector)
            view.findViewById<TextView>(R.id.valueTextView).run {
                text = assetProfile.sector
                view.visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
            }
        }
        requireView().findViewById<View>(R.id.industryContainer).let { view ->
            view.findViewById<TextView>(R.id.nameTextView).text =
                getString(R.string.profile_industry)
            view.findViewById<TextView>(R.id.valueTextView).run {
                text = assetProfile.industry
                view.visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
            }
        }
        requireView().findViewById<View>(R.id.employeesContainer).let { view ->
            view.findViewById<TextView>(R.id.nameTextView).text =
                getString(R.string.profile_full_time_employees)
            view.findViewById<TextView>(R.id.valueTextView).run {
                // The employee count is converted to Double and passed to
                // PriceFormatter.formatWithDigits with 0, 0, true; a null count leaves the text
                // null, which hides the row.
                text = assetProfile.fullTimeEmployees?.toDouble()?.let {
                    PriceFormatter.formatWithDigits(it, 0, 0, true)
                }
                view.visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
            }
        }
        toggleContainerVisibility(requireView().findViewById<LinearLayout>(R.id.infoContainer))
    }

    private fun bindContacts(assetProfile: AssetProfile) {
        // Joins city, state and zip with single spaces, skips nulls, then trims: city
        // "Springfield", state "IL" and zip null give "Springfield IL " and then "Springfield IL".
        val address2 = StringBuilder()
            .append(if (assetProfile.city == null) "" else assetProfile.city + " ")
            .append(if (assetProfile.state == null) "" else assetProfile.state + " ")
            .append(if (assetProfile.zip == null) "" else assetProfile.zip)
            .toString().trim()
        // The map query adds address1 before this line and country after it: "1 Main St",
        // "Springfield IL" and "US" give "1 Main St Springfield IL US"; if every part is null the
        // result is empty.
        val address = StringBuilder()
            .append(if (assetProfile.address1 == null) "" else assetProfile.address1 + " ")
            .append(if (address2.isEmpty()) "" else "$address2 ")
            .append(if (assetProfile.country == null) "" else assetProfile.country)
            .toString().trim()
        requireView().findViewById<TextView>(R.id.address1TextView).run {
            text = assetProfile.address1
            visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
            // Tapping the street line opens a geo URI whose query is the full address built above,
            // not just address1.
            setOnClickListener {
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=$address")
                        )
                    )
                } catch (exception: Exception) {
                    // startActivity throws when no app can handle the geo intent, so the user sees
                    // a toast instead of a crash.
                    Toast.makeText(
                        requireContext(), R.string.error_install_google_maps,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
        }
        requireView().findViewById<TextView>(R.id.address2TextView).run {
            // Holds only the city, state and zip line; the country has its own text view below.
            text = address2
            visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
        }
        requireView().findViewById<TextView>(R.id.countryTextView).run {
            text = assetProfile.country
            visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
        }
        requireView().findViewById<TextView>(R.id.phoneTextView).run {
            text = assetProfile.phone
            visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
            setOnClickListener {
                try {
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call; a failure is only logged.
                    startActivity(
                        Intent(
                            Intent.ACTION_DIAL,
                            Uri.parse("tel:" + assetProfile.phone)
                        )
                    )
                } catch (exception: Exception) {
                    timber.log.Timber.e(exception)
                }
            }
        }
        requireView().findViewById<TextView>(R.id.siteTextView).run {
            text = assetProfile.website
            visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
            setOnClickListener {
                // The website string is sent to the in-app browser destination as both the site
                // name and the URL.
                navigator.navigateTo(
                    ActivityDestination.WEB_BROWSER,
                    Bundle().apply {
                        putString(
                            "EXTRA_SITE_NAME",
                            assetProfile.website
                        )
                        putString(
                            "EXTRA_URL", assetProfile.website
                        )
                    })
            }
        }
        // Runs after every row is bound and decides from the contacts container's child count.
        toggleContainerVisibility(requireView().findViewById<LinearLayout>(R.id.contactsContainer))
    }

    // Shows the container only if it holds more than its header child
    private fun toggleContainerVisibility(viewGroup: ViewGroup) {
        viewGroup.visibility = if (viewGroup.childCount > 1) View.VISIBLE else View.GONE
    }

    companion object {

        /**
         * The stock is stored as a Parcelable under "ARG_STOCK" in the arguments bundle, which
         * survives fragment recreation, unlike constructor parameters.
         */
        fun newInstance(stock: Stock): ProfileFragment {
            val bundle = Bundle()
            bundle.putParcelable("ARG_STOCK", stock)
            val fragment = ProfileFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
