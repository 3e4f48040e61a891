/*
 * Dialog fragment that shows the thresholds available for an alert's trigger as a single-choice
 * list, with the alert's current threshold preselected. The alert arrives through the arguments
 * set by newInstance and is read in onCreate. A tap posts the chosen threshold, wrapped in
 * ThresholdHolder, on the default EventBus and then closes the dialog. The result therefore
 * reaches EventBus subscribers rather than being returned to the caller.
 */
package com.solderex.stocks.ui.common.dialog.alert_threshlod

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.solderex.stocks.R
import com.solderex.stocks.base.fragment.BaseFragment
import com.solderex.stocks.model.Alert
import com.solderex.stocks.ui.common.dialog.alert_threshlod.state.ThresholdHolder
import org.greenrobot.eventbus.EventBus

class AlertThresholdDialogFragment : BaseFragment() {

    private lateinit var alert: Alert

    override fun onCreate(savedInstanceState: Bundle?) {
        alert = arguments!!.getParcelable(ARG_ALERT)!!
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val thresholds = alert.trigger.getThresholds()
        val items = ArrayList<String>(thresholds.size)
        thresholds.forEach { items.add(getString(it.nameRes)) }
        // indexOf yields -1 when the current threshold isn't in the list, which leaves no item
        // checked.
        val checkedItem = thresholds.indexOf(alert.threshold)

        return AlertDialog.Builder(requireContext()).apply {
            setTitle(R.string.dialog_title_alert_threshold)
            setSingleChoiceItems(items.toTypedArray(), checkedItem) { _, i ->
                EventBus.getDefault().post(ThresholdHolder(thresholds[i]))
                // This calls the fragment's dismiss, since the builder has no such method.
                dismiss()
            }
            setNegativeButton(R.string.action_cancel) { di, _ -> di.dismiss() }
        }.create()
    }

    override fun getFragmentClass(): Class<AlertThresholdDialogFragment> {
        return AlertThresholdDialogFragment::class.java
    }

    companion object {
        private const val ARG_ALERT = "ARG_ALERT"

        fun newInstance(alert: Alert): AlertThresholdDialogFragment {
            val fragment = AlertThresholdDialogFragment()
            val bundle = Bundle()
            bundle.putParcelable(ARG_ALERT, alert)
            fragment.arguments = bundle
            return fragment
        }
    }
}
