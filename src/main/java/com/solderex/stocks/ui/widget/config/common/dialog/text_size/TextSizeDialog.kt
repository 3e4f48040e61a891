/*
 * Shows a list of text-size strings in an alert dialog and, when one is tapped, parses it to a
 * Float and posts it on the injected EventBus as a ChooseTextSizeEvent. newInstance stores the
 * strings in the fragment arguments, and onCreate injects dependencies and reads them back, so
 * onCreate must run before onCreateDialog.
 */
package com.solderex.stocks.ui.widget.config.common.dialog.text_size

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.base.fragment.BaseFragment
import com.solderex.stocks.ui.widget.config.common.dialog.text_size.event.ChooseTextSizeEvent
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class TextSizeDialog : BaseFragment() {

    companion object {
        private const val ARG_ITEMS = "ARG_ITEMS"

        fun newInstance(items: Array<String>): TextSizeDialog {
            val bundle = Bundle()
            bundle.putStringArray(ARG_ITEMS, items)
            val dialog = TextSizeDialog()
            dialog.arguments = bundle
            return dialog
        }
    }

    @Inject
    lateinit var eventBus: EventBus

    private lateinit var items: Array<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.instance.component.inject(this)
        // Throws if the fragment has no arguments or no array under ARG_ITEMS, so instances must
        // come from newInstance.
        items = arguments?.getStringArray(ARG_ITEMS)!!
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(context!!)
        builder.setTitle(getString(R.string.text_size))
        // Each item must parse as a Float: "14" posts 14.0, while non-numeric text throws
        // NumberFormatException.
        builder.setItems(items) { di, i ->
            eventBus.post(ChooseTextSizeEvent(items[i].toFloat()))
            di.dismiss()
        }
        builder.setNegativeButton(R.string.action_cancel, DismissClickListener)
        return builder.create()
    }

    override fun getFragmentClass(): Class<out TextSizeDialog> {
        return TextSizeDialog::class.java
    }

    /**
     * A single stateless listener: cancel only closes the dialog and posts no event.
     */
    private object DismissClickListener : DialogInterface.OnClickListener {

        override fun onClick(di: DialogInterface, i: Int) {
            di.dismiss()
        }
    }
}
