/*
 * Holds the Event shown on the details screen. The init block reads the parcelable under ARG_EVENT
 * from args once, so event starts either filled or null.
 */
package com.solderex.stocks.ui.calendar_details

import android.os.Bundle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import com.solderex.stocks.api.trading_view.response.calendar.Event
import com.solderex.stocks.viewmodel.BaseViewModel

class CalendarDetailsViewModel(
    args: Bundle
) :
    BaseViewModel(),
    LifecycleObserver {

    val event = MutableLiveData<Event>()

    init {
        event.value = args.getParcelable(CalendarDetailsActivity.ARG_EVENT)
    }
}
