/*
 * Offers square or rounded corners and posts the tapped choice's position as a ChooseCornersEvent
 * on the injected EventBus. Cancel dismisses the dialog without posting.
 */
package com.solderex.stocks.ui.widget.config.common.dialog.corners

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.base.fragment.BaseFragment
import com.solderex.stocks.ui.widget.config.common.dialog.corners.event.ChooseCornersEvent
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject

class CornersDialog : BaseFragment() {

    companion object {
        fun create() = CornersDialog()
    }

    @Inject
    lateinit var eventBus: EventBus

    override fun getFragmentClass() = CornersDialog::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateDialog, whose click handler uses eventBus.
        App.instance.component.inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Square is index 0 and rounded is index 1, so reordering these changes what subscribers
        // receive.
        val items = arrayOf(R.string.square, R.string.rounded)
            .map { getString(it).toUpperCase() }.toTypedArray()

        // The fragment must be attached here, since a null context fails the non-null assertion.
        val builder = AlertDialog.Builder(context!!)
        builder.setTitle(getString(R.string.corners))
        builder.setItems(items) { di, i ->
            eventBus.post(ChooseCornersEvent(i))
            di.dismiss()
        }
        builder.setNegativeButton(R.string.action_cancel, CancelClickListener)

        return builder.create()
    }

    /**
     * It keeps no state, so one shared instance serves every dialog, and it only closes the
     * dialog.
     */
    private object CancelClickListener : DialogInterface.OnClickListener {

        override fun onClick(di: DialogInterface, i: Int) {
            di.dismiss()
        }
    }
}
