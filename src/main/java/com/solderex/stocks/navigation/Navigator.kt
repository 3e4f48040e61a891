/*
 * Declares the navigation actions a screen can request. These are starting activity destinations,
 * optionally for a result delivered to a fragment, switching tabs, and closing or stepping back.
 * They also cover launching the first installed package from a list and opening store, rating or
 * share screens. The empty companion object Holder gives the interface a named companion.
 */
package com.solderex.stocks.navigation

import android.os.Bundle
import com.solderex.stocks.base.activity.BaseActivity
import com.solderex.stocks.fragment.BaseFragment
import com.solderex.stocks.navigation2.ActivityDestination
import com.solderex.stocks.navigation2.FragmentDestination

interface Navigator {

    fun navigateTo(destination: ActivityDestination)

    fun navigateTo(destination: ActivityDestination, args: Bundle?)

    fun navigateForResult(destination: ActivityDestination, requestCode: Int?, fragment: BaseFragment?)

    fun showTab(destination: FragmentDestination)

    fun closeScreen()

    fun navigateBack()

    fun launchFirstAvailable(activity: BaseActivity, vararg packages: String): Boolean

    fun openGooglePlay(packageName: String)

    fun rateApp(packageName: String)

    /**
     * Display chooser dialog to share the app with friends.
     */
    fun shareApp()

    companion object Holder
}
