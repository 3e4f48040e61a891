/*
 * Contract for reporting screens, item views, named events and dialogs to analytics. The dialog
 * type is a different BaseFragment, imported under another name.
 */
package app.analytics

import com.solderex.stocks.base.activity.BaseActivity
import com.solderex.stocks.base.fragment.BaseFragment as BaseDialogFragment
import com.solderex.stocks.fragment.BaseFragment

interface Tracker {

    fun trackFragment(activity: BaseActivity, fragment: BaseFragment)

    fun trackItemView(interstitialName: String)

    fun trackEvent(eventName: String)

    fun trackDialog(dialog: BaseDialogFragment)

    fun trackAppsDialog(app: String)
}
