/*
 * Gives each fragment a typed handle to its hosting BaseActivity and to that activity's navigator,
 * set when the fragment attaches.
 */
package com.solderex.stocks.fragment

import android.content.Context
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.solderex.stocks.base.activity.BaseActivity
import com.solderex.stocks.navigation.Navigator

abstract class BaseFragment : Fragment() {

    lateinit var baseActivity: BaseActivity
        private set

    abstract val fragmentClass: Class<out BaseFragment>

    @get:StringRes
    abstract val titleResId: Int

    val navigator: Navigator
        get() = this.baseActivity.navigator

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host is not a BaseActivity. Reading navigator before attachment
        // fails because baseActivity is still unset.
        baseActivity = context as BaseActivity
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
