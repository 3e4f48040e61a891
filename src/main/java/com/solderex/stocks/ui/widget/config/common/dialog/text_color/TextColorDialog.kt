/*
 * Lets the user pick black or white text and posts the choice's list position as a
 * ChooseTextColorEvent on the injected EventBus. Picking an item posts the event and then
 * dismisses the dialog, while Cancel only dismisses it.
 */
package com.solderex.stocks.ui.widget.config.common.dialog.text_color

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.base.fragment.BaseFragment
import com.solderex.stocks.ui.widget.config.common.dialog.text_color.event.ChooseTextColorEvent
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject

class TextColorDialog : BaseFragment() {

    companion object {
        fun create() = TextColorDialog()
    }

    @Inject
    lateinit var eventBus: EventBus

    override fun getFragmentClass() = TextColorDialog::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets eventBus before the dialog's click handler can use it.
        App.instance.component.inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Black posts 0 and white posts 1, and getString needs an attached fragment.
        val items = arrayOf(R.string.color_black, R.string.color_white)
            .map { getString(it).toUpperCase() }.toTypedArray()

        val builder = AlertDialog.Builder(context!!)
        builder.setTitle(getString(R.string.text_size))
        builder.setItems(items) { di, i ->
            eventBus.post(ChooseTextColorEvent(i))
            di.dismiss()
        }
        builder.setNegativeButton(R.string.action_cancel, CancelClickListener)

        return builder.create()
    }

    /**
     * Posts nothing, so subscribers only hear about an actual selection.
     */
    private object CancelClickListener : DialogInterface.OnClickListener {

        override fun onClick(di: DialogInterface, i: Int) {
            di.dismiss()
        }
    }
}
