/*
 * Turns screen, dialog and item events into Firebase Analytics events, building a fresh Bundle of
 * string parameters per call and logging it through one FirebaseAnalytics instance fetched from
 * the given context at construction.
 */
package app.analytics.firebase

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import app.analytics.Tracker
import com.solderex.stocks.base.activity.BaseActivity
import com.solderex.stocks.base.fragment.BaseFragment as BaseDialogFragment
import com.solderex.stocks.fragment.BaseFragment

/**
 * Firebase Tracker
 */
class FirebaseTracker(private val context: Context) : Tracker {

    private var analytics = FirebaseAnalytics.getInstance(context)

    override fun trackFragment(activity: BaseActivity, fragment: BaseFragment) {
        // The tag joins the two simple class names with " - ", for example an activity class
        // MainActivity and fragment class ListFragment give "MainActivity - ListFragment".
        val tag = String.format("%s - %s", activity.activityClass.simpleName,
                fragment.fragmentClass.simpleName)
        val bundle = Bundle()
        bundle.putString("fragment_class", fragment.fragmentClass.simpleName)
        bundle.putString("fragment_tag", tag)
        bundle.putString("fragment_action", "open")
        analytics.logEvent("fragment", bundle)
    }

    override fun trackItemView(interstitialName: String) {
        val bundle = Bundle()
        bundle.putString("item_name", interstitialName)
        analytics.logEvent("view_item", bundle)
    }

    /**
     * Logs under the same "view_item" event and "item_name" key as trackItemView, so the two calls
     * produce identical records in the analytics data.
     */
    override fun trackEvent(eventName: String) {
        val bundle = Bundle()
        bundle.putString("item_name", eventName)
        analytics.logEvent("view_item", bundle)
    }

    override fun trackDialog(dialog: BaseDialogFragment) {
        // The tag takes the activity name from the dialog's base activity, so that activity must
        // be reachable when this is called.
        val tag = String.format("%s - %s", dialog.getBaseActivity().activityClass.simpleName,
                dialog.getFragmentClass().simpleName)
        val bundle = Bundle()
        bundle.putString("dialog_class", dialog.getFragmentClass().simpleName)
        bundle.putString("dialog_tag", tag)
        bundle.putString("dialog_action", "show")
        analytics.logEvent("dialog", bundle)
    }

    /**
     * The app string is stored as the action parameter of a single "apps_dialog" event.
     */
    override fun trackAppsDialog(app: String) {
        val bundle = Bundle()
        bundle.putString("apps_dialog_action", app)
        analytics.logEvent("apps_dialog", bundle)
    }
}
