/*
 * Shows the alert list. onCreate injects the factory from the app component, gets AlertsViewModel
 * and registers it on the lifecycle. It then feeds each emitted alert list into an ItemAdapter as
 * AlertItem rows. The rows call back into this activity, which opens the add-alert screen for
 * editing by id and hands deletions and switch changes to the view model.
 */
package com.solderex.stocks.ui.alerts

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.ViewIds
import com.solderex.stocks.base.activity.BaseActivity
import com.solderex.stocks.model.Alert
import com.solderex.stocks.navigation2.ActivityDestination
import com.solderex.stocks.ui.add_alert.AddAlertActivity
import com.solderex.stocks.ui.common.item.AlertItem
import com.solderex.stocks.view.recycler.EmptyRecyclerView
import com.solderex.stocks.view.recycler.ItemAdapter
import javax.inject.Inject

/**
 * Lists the price alerts. A tap opens the alert for editing, a long press deletes it and the
 * switch turns it on or off.
 */
class AlertsActivity : BaseActivity(), AlertItem.Listener {

    override val activityClass: Class<AlertsActivity>
        get() = AlertsActivity::class.java

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: AlertsViewModel
    private lateinit var adapter: ItemAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_alerts)
        // Injection has to come before the next line, because viewModelFactory is lateinit and
        // reading it earlier throws.
        App.instance.component.alertsComponentBuilder().build().inject(this)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(AlertsViewModel::class.java)
        lifecycle.addObserver(viewModel)

        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The !! throws if the layout lacks this view.
        val recyclerView = findViewById<EmptyRecyclerView>(ViewIds.recyclerView)!!
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.emptyView = findViewById(ViewIds.emptyView)
        // Starts empty; the observer below fills it.
        adapter = ItemAdapter(ArrayList())
        adapter.attachRecyclerView(recyclerView)

        // Every emission rebuilds all rows, and a null list clears them. Each new item gets this
        // activity as its listener, which routes the three callbacks below.
        viewModel.alerts.observe(this, Observer { alerts ->
            adapter.setItems(alerts.orEmpty().map { AlertItem(it).apply { listener = this@AlertsActivity } })
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow behaves like the back key.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onClick(item: AlertItem) {
        // Only the alert's id is passed, as a long under alertIdKey.
        val extras = Bundle().apply { putLong(AddAlertActivity.alertIdKey, item.alert.id) }
        navigator.navigateTo(ActivityDestination.ADD_ALERT, extras)
    }

    override fun onLongClick(item: AlertItem) {
        // A long press deletes at once, with no confirmation step here.
        viewModel.deleteAlert(item.alert)
    }

    override fun onActiveChanged(alert: Alert, isChecked: Boolean) {
        // isChecked is the switch's new state.
        viewModel.updateAlert(alert, isChecked)
    }
}
