/*
 * Base dialog fragment that captures its host activity on attach, shows itself under a tag and
 * calls the subclass's setUp hook on every start. The default tag is the simple name of the class
 * that getFragmentClass returns.
 */
package com.solderex.stocks.base.fragment

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.solderex.stocks.App
import com.solderex.stocks.base.activity.BaseActivity

/**
 * Base fragment
 */
abstract class BaseFragment : DialogFragment() {

    // Variables
    private lateinit var baseActivity: BaseActivity

    // On attach
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity is not a BaseActivity.
        baseActivity = context as BaseActivity
    }

    // On create: each dialog injects its own dependencies through its component.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    fun getBaseActivity(): BaseActivity {
        // Throws UninitializedPropertyAccessException if called before onAttach.
        return baseActivity
    }

    /**
     * Show dialog
     */
    fun showDialog(fragmentManager: FragmentManager?): Unit? {
        // Returns null and shows nothing when fragmentManager is null.
        return fragmentManager?.let { super.show(it, getFragmentClass().simpleName) }
    }

    fun showDialogWithTag(fragmentManager: FragmentManager?, tag: String): Unit? {
        return fragmentManager?.let { super.show(it, tag) }
    }

    /**
     * On Start
     */
    override fun onStart() {
        super.onStart()
        // Runs on each start, not just the first, so setUp must tolerate repeated calls.
        setUp()
    }

    /*
     * Abstract
     */

    abstract fun getFragmentClass(): Class<out BaseFragment>

    open fun setUp() {}
}
