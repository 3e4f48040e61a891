/*
 * Forwards each Tracker call unchanged to the FirebaseTracker passed in, adding no logic of its
 * own, so callers depend only on the Tracker interface while every event reaches Firebase
 * Analytics.
 */
package app.analytics

import app.analytics.firebase.FirebaseTracker
import com.solderex.stocks.base.activity.BaseActivity
import com.solderex.stocks.base.fragment.BaseFragment as BaseDialogFragment
import com.solderex.stocks.fragment.BaseFragment

/**
 * Analytics delegate
 */
class AnalyticsDelegate(private val tracker: FirebaseTracker) : Tracker {

    override fun trackFragment(activity: BaseActivity, fragment: BaseFragment) {
        tracker.trackFragment(activity, fragment)
    }

    override fun trackItemView(interstitialName: String) {
        tracker.trackItemView(interstitialName)
    }

    override fun trackEvent(eventName: String) {
        tracker.trackEvent(eventName)
    }

    override fun trackDialog(dialog: BaseDialogFragment) {
        tracker.trackDialog(dialog)
    }

    override fun trackAppsDialog(app: String) {
        tracker.trackAppsDialog(app)
    }

}
