/*
 * Carries out navigation for one BaseActivity: starting activity destinations, swapping tab
 * fragments into the content frame, closing or stepping back, and opening store pages or a share
 * chooser. Activity requests flow from navigateTo or navigateForResult through navigateToPage,
 * which picks launch flags, into startPage. startPage builds the intent and stores the chosen
 * ScreenTransition ordinal under EXTRA_ANIM_TYPE, which closeScreen later reads back for its exit
 * animation. Tab requests pass through trackTab into showFragment, and both skip work when the top
 * back-stack entry already carries the destination's name.
 */
package com.solderex.stocks.navigation

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.app.ShareCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.base.activity.BaseActivity
import com.solderex.stocks.fragment.BaseFragment
import com.solderex.stocks.navigation2.ActivityDestination
import com.solderex.stocks.navigation2.FragmentDestination
import com.solderex.stocks.navigation2.ScreenTransition
import com.solderex.stocks.ui.splash.SplashActivity
import com.solderex.stocks.ui.splash_details.SplashDetailsActivity
import com.solderex.stocks.ui.widget.config.stock_pair.StockPairWidgetConfigActivity
import com.solderex.stocks.ui.widget.config.stocks.StocksWidgetConfigActivity
import com.solderex.stocks.util.InstallerChecker
import timber.log.Timber

/**
 * Every operation acts on the activity given here, except launchFirstAvailable, which uses its own
 * activity parameter.
 */
class NavigatorImpl(private val activity: BaseActivity) : Navigator {

    /**
     * Both navigateTo overloads and navigateForResult funnel into navigateToPage; only
     * navigateForResult passes a request code and a fragment.
     */
    override fun navigateTo(destination: ActivityDestination) {
        navigateToPage(destination, null, null, null)
    }

    override fun navigateTo(destination: ActivityDestination, args: Bundle?) {
        navigateToPage(destination, args, null, null)
    }

    override fun navigateForResult(
        destination: ActivityDestination,
        requestCode: Int?,
        fragment: BaseFragment?
    ) {
        navigateToPage(destination, null, requestCode, fragment)
    }

    /**
     * The two-argument overload below is not part of Navigator, so interface callers always pass
     * no arguments.
     */
    override fun showTab(destination: FragmentDestination) {
        showTab(destination, null)
    }

    fun showTab(destination: FragmentDestination, args: Bundle?) {
        // Tracking runs before the when, so it also happens for destinations that then throw. It
        // also runs before any transaction, so its active-tab check sees the tab shown before this
        // call.
        trackTab(destination)

        when (destination) {
            FragmentDestination.MARKETS,
            FragmentDestination.PORTFOLIO,
            FragmentDestination.NEWS,
            FragmentDestination.CALENDAR,
            FragmentDestination.WIDGET_STOCKS_CONFIG_SETTINGS -> {
                // Each accepted tab is animated and added to the back stack under its enum name,
                // which currentTabName and navigateBack rely on.
                showFragment(destination, args, true, true)
            }
            else -> {
                // NoClassDefFoundError is an Error, not an Exception, so callers catching
                // Exception will not stop it.
                throw NoClassDefFoundError("Cannot find " + destination)
            }
        }
    }

    override fun closeScreen() {
        activity.finish()
        activity.forceGc()
        activity.hideKeyboard()
        // Activities launched through startPage always carry this key. A missing key gives 0, the
        // first ScreenTransition constant.
        val transitionTypeId = activity.intent.getIntExtra("EXTRA_ANIM_TYPE", 0)
        val animType = ScreenTransition.values()[transitionTypeId]
        // The pop animations are applied only when both are non-zero. Called right after finish,
        // they replace the closing transition.
        if (animType.popEnterAnim != 0 && animType.popExitAnim != 0) {
            activity.overridePendingTransition(animType.popEnterAnim, animType.popExitAnim)
        }
    }

    override fun navigateBack() {
        val fragmentManager = activity.supportFragmentManager
        // With an empty back stack, back closes the whole activity instead of popping a fragment.
        if (fragmentManager.backStackEntryCount > 0) {
            val fragment = fragmentManager
                    .getBackStackEntryAt(fragmentManager.backStackEntryCount - 1)
            // The name is the one given to addToBackStack in showFragment, and
            // POP_BACK_STACK_INCLUSIVE pops that entry itself rather than stopping just above it.
            fragmentManager.popBackStack(fragment.name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } else {
            closeScreen()
        }
    }

    /**
     * Packages are tried in the given order, and the first one with a launch intent is started and
     * ends the loop with true. An empty list, or no installed package, returns false without
     * starting anything.
     */
    override fun launchFirstAvailable(activity: BaseActivity, vararg packages: String): Boolean {
        val packageManager = activity.packageManager
        for (pkg in packages) {
            val intent = packageManager.getLaunchIntentForPackage(pkg)
            if (intent != null) {
                activity.startActivity(intent)
                return true
            }
        }

        return false
    }

    override fun openGooglePlay(packageName: String) {
        // "com.x.debug" becomes "com.x"; a name without the suffix is unchanged.
        val appPackage = packageName.removeSuffix(".debug")
        var uri: Uri
        try {
            // The store app's scheme is tried first. If no app handles it,
            // ActivityNotFoundException switches to the web page, and the event name records which
            // path was used.
            uri = Uri.parse("market://details?id=$appPackage")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // NO_HISTORY keeps the store screen off the history stack once the user leaves it, and
            // NEW_DOCUMENT with MULTIPLE_TASK opens it in a separate task.
            intent.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY or
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK
            )
            activity.startActivity(intent)
            App.instance.component.analytics.trackEvent("GooglePlay-App($appPackage)")
        } catch (e: ActivityNotFoundException) {
            uri = Uri.parse("http://play.google.com/store/apps/details?id=$appPackage")
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
            App.instance.component.analytics.trackEvent("GooglePlay-Web($appPackage)")
        }
    }

    override fun rateApp(packageName: String) {
        // The Amazon store is used when InstallerChecker reports an Amazon install; otherwise
        // Google Play is used.
        val isFromAmazon = InstallerChecker.isFromAmazon(activity)
        if (isFromAmazon) {
            openAmazonStore(packageName)
        } else {
            openGooglePlay(packageName)
        }
    }

    fun openAmazonStore(packageName: String) {
        // Same flow as openGooglePlay: the store app's scheme is tried first, with a web fallback
        // and a matching analytics event.
        val appPackage = packageName.removeSuffix(".debug")
        try {
            val uri = Uri.parse("amzn://apps/android?p=$appPackage")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY or
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK
            )
            activity.startActivity(intent)

            App.instance.component.analytics.trackEvent("AmazonAppStore-App($appPackage)")
        } catch (e: ActivityNotFoundException) {
            val uri = Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=$appPackage")
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))

            App.instance.component.analytics.trackEvent("AmazonAppStore-Web($appPackage)")
        }
    }

    override fun shareApp() {
        // Each removeSuffix applies only when the name ends with that text, first ".debug" and
        // then "pro".
        val packageName = activity.packageName
            .removeSuffix(".debug")
            .removeSuffix("pro")
        val subject = activity.getString(R.string.invite_friends_title)
        // The body is the subject, a blank line, then the Play Store link ending in the package
        // name.
        val body = subject + " \n\n" + "https://play.google.com/store/apps/details?id=" + packageName
        try {
            ShareCompat.IntentBuilder.from(activity)
                .setType("text/plain")
                .setSubject(subject)
                .setText(body)
                .startChooser()
        } catch (e: Exception) {
            // Any exception from building or starting the chooser is logged and swallowed.
            Timber.e(e)
        }
    }

    /**
     * Replaces the content frame with the fragment of the given destination.
     */
    private fun showFragment(
        fragmentDestination: FragmentDestination,
        args: Bundle?,
        animate: Boolean,
        addToBackStack: Boolean
    ) {
        // Re-selecting the current tab does nothing: no keyboard hiding, no transaction and no
        // tracking.
        val isTabActive = isTabActive(fragmentDestination)
        if (isTabActive) return

        activity.hideKeyboard()

        val fragmentManager = activity.supportFragmentManager
        val ft = fragmentManager.beginTransaction()

        var fragment: Fragment? = null
        if (addToBackStack)
            // The tag equals the destination name, so an instance already in the manager is
            // reused, with its state, instead of a fresh one being created.
            fragment = fragmentManager.findFragmentByTag(fragmentDestination.name)

        if (fragment == null)
            fragment = fragmentDestination.createFragment()

        // A null or empty bundle leaves the fragment's existing arguments untouched.
        if (args != null && !args.isEmpty)
            fragment.arguments = args

        if (animate) {
            // Animate new Fragment in
            ft.setCustomAnimations(R.anim.popup_in, R.anim.popup_out)
        }

        // Tagging with the destination name is what lets the later findFragmentByTag lookup find
        // this fragment.
        ft.replace(R.id.contentFrame, fragment, fragmentDestination.name)

        if (addToBackStack)
            ft.addToBackStack(fragmentDestination.name)

        try {
            // commit throws IllegalStateException once the activity's state is saved. Here that is
            // only logged, and tracking below still runs.
            ft.commit()
        } catch (e: Exception) {
            Timber.e(e, "Activity destroyed!")
        }

        // Only BaseFragment instances are reported to analytics.
        if (fragment is BaseFragment) App.instance.component.analytics.trackFragment(activity, fragment)
    }

    private fun navigateToPage(
        destination: ActivityDestination,
        args: Bundle?,
        requestCode: Int?,
        fragment: BaseFragment?
    ) {
        // Every listed destination uses NONE as the fallback transition. Only MAIN adds
        // FLAG_ACTIVITY_CLEAR_TOP, so activities above an existing MAIN instance are cleared.
        // Unlisted destinations throw before tracking.
        when (destination) {
            ActivityDestination.MAIN -> {
                startPage(destination, args, ScreenTransition.NONE, Intent.FLAG_ACTIVITY_CLEAR_TOP, requestCode, fragment)
            }
            ActivityDestination.DETAILS -> {
                startPage(destination, args, ScreenTransition.NONE, 0, requestCode, fragment)
            }
            ActivityDestination.DETAILS_TYPE -> {
                startPage(destination, args, ScreenTransition.NONE, 0, requestCode, fragment)
            }
            ActivityDestination.SEARCH -> {
                startPage(destination, args, ScreenTransition.NONE, 0, requestCode, fragment)
            }
            ActivityDestination.MANAGE_PORTFOLIOS -> {
                startPage(destination, args, ScreenTransition.NONE, 0, requestCode, fragment)
            }
            ActivityDestination.EDIT_PORTFOLIO -> {
                startPage(destination, args, ScreenTransition.NONE, 0, requestCode, fragment)
            }
            ActivityDestination.CALENDAR_DETAILS -> {
                startPage(destination, args, ScreenTransition.NONE, 0, requestCode, fragment)
            }
            ActivityDestination.CALENDAR_SETTINGS -> {
                startPage(destination, args, ScreenTransition.NONE, 0, requestCode, fragment)
            }
            ActivityDestination.WEB_BROWSER -> {
                startPage(destination, args, ScreenTransition.NONE, 0, requestCode, fragment)
            }
            ActivityDestination.LARGE_CHART -> {
                startPage(destination, args, ScreenTransition.NONE, 0, requestCode, fragment)
            }
            ActivityDestination.ADD_ALERT -> {
                startPage(destination, args, ScreenTransition.NONE, 0, requestCode, fragment)
            }
            ActivityDestination.ADD_SHARE -> {
                startPage(destination, args, ScreenTransition.NONE, 0, requestCode, fragment)
            }
            ActivityDestination.SHARES -> {
                startPage(destination, args, ScreenTransition.NONE, 0, requestCode, fragment)
            }
            ActivityDestination.SHARES_CHART -> {
                startPage(destination, args, ScreenTransition.NONE, 0, requestCode, fragment)
            }
            ActivityDestination.DIVIDENDS_SUMMARY -> {
                startPage(destination, args, ScreenTransition.NONE, 0, requestCode, fragment)
            }
            ActivityDestination.ALERTS -> {
                startPage(destination, args, ScreenTransition.NONE, 0, requestCode, fragment)
            }
            ActivityDestination.SETTINGS -> {
                startPage(destination, args, ScreenTransition.NONE, 0, requestCode, fragment)
            }
            ActivityDestination.NEWS_READER -> {
                startPage(destination, args, ScreenTransition.NONE, 0, requestCode, fragment)
            }
            else -> throw NoClassDefFoundError("Cannot find $destination")
        }

        // Tracking also runs when startPage returned early because the destination has no activity
        // class.
        trackPage(destination)
    }

    /**
     * Logs the opened page.
     */
    private fun trackPage(destination: ActivityDestination) {
        // Navigation started from the splash activities is not logged.
        if (activity is SplashActivity || activity is SplashDetailsActivity) return
        // The event is "Current-Target" built from simple class names; a destination without an
        // activity class yields "Current-null".
        val page = activity.activityClass.simpleName + "-" + destination.activityClass?.java?.simpleName
        App.instance.component.analytics.trackEvent(page)
    }

    /**
     * Logs the shown tab.
     */
    private fun trackTab(destination: FragmentDestination) {
        // Widget configuration activities do not log tabs, and re-tapping the active tab is not
        // counted.
        if (activity is StockPairWidgetConfigActivity || activity is StocksWidgetConfigActivity) return
        if (isTabActive(destination)) return
        val tap = activity.activityClass.simpleName + "-" + activity.activityClass.simpleName + "(" + destination.fragmentClass?.java?.simpleName + ")"
        App.instance.component.analytics.trackEvent(tap)
    }

    /**
     * Return whether destination is now active tab (fragment) or not.
     */
    private fun isTabActive(destination: FragmentDestination): Boolean {
        val fragmentDestination = currentTabName()

        // An empty back stack means no tab counts as active.
        return fragmentDestination != null && destination.name == fragmentDestination
    }

    /**
     * Return current active tab (fragment) name.
     */
    private fun currentTabName(): String? {
        var fragmentDestination: String? = null
        val fragmentManager = activity.supportFragmentManager
        // Only the top entry matters. Its name is the destination enum name that showFragment
        // used.
        val stackCount = fragmentManager.backStackEntryCount
        if (stackCount > 0) {
            val fragment = activity.supportFragmentManager
                .getBackStackEntryAt(stackCount - 1)
            fragmentDestination = fragment.name
        }

        return fragmentDestination
    }

    /**
     * Starts the activity of the given destination, for a result when a request code is given.
     */
    private fun startPage(
        destination: ActivityDestination,
        args: Bundle?,
        fallbackTransition: ScreenTransition,
        flag: Int,
        requestCode: Int?,
        fragment: BaseFragment?
    ) {
        // A destination without an activity class starts nothing and plays no animation.
        val activityClass = destination.activityClass ?: return

        val intent = Intent(activity, activityClass.java)

        // A flag of 0 means no launch flags are added.
        if (flag != 0) intent.addFlags(flag)

        var extras = args
        // When args are supplied, the caller's own bundle receives the EXTRA_ANIM_TYPE entry
        // below.
        if (extras == null) extras = Bundle()

        var transitionType = fallbackTransition
        // A caller-supplied ordinal overrides the fallback. With no key and the NONE fallback,
        // NONE's ordinal is stored for closeScreen in the started activity to read.
        if (extras.containsKey("EXTRA_ANIM_TYPE")) {
            transitionType = ScreenTransition.values()[extras.getInt("EXTRA_ANIM_TYPE")]
        } else {
            extras.putInt("EXTRA_ANIM_TYPE", transitionType.ordinal)
        }

        intent.putExtras(extras)

        // With a fragment, startActivityForResult goes through that fragment, so the result
        // reaches its onActivityResult rather than the activity's.
        if (requestCode == null) {
            activity.startActivity(intent)
        } else {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode)
            } else {
                activity.startActivityForResult(intent, requestCode)
            }
        }

        // The enter animations are applied only when both are non-zero, immediately after the
        // activity is started.
        if (transitionType.enterAnim != 0 && transitionType.exitAnim != 0) {
            activity.overridePendingTransition(transitionType.enterAnim, transitionType.exitAnim)
        }
    }
}
