/*
 * Shows a list of six background colors and broadcasts the tapped one as a
 * ChooseBackgroundColorEvent on the injected EventBus. The item's position, not its text, is what
 * gets posted, so subscribers map the index to a color. Cancelling only closes the dialog and
 * posts nothing.
 */
package com.solderex.stocks.ui.widget.config.common.dialog.background_color

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.base.fragment.BaseFragment
import com.solderex.stocks.ui.widget.config.common.dialog.background_color.event.ChooseBackgroundColorEvent
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject

class BackgroundColorDialog : BaseFragment() {

    companion object {
        fun create() = BackgroundColorDialog()
    }

    @Inject
    lateinit var eventBus: EventBus

    override fun getFragmentClass() = BackgroundColorDialog::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills eventBus here because the item click handler reads it once the dialog is built.
        App.instance.component.inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Array order fixes the posted index: black is 0, white is 1 and so on, so tapping the
        // fourth entry, red, posts 3.
        val items = arrayOf(
            R.string.color_black, R.string.color_white, R.string.color_blue,
            R.string.color_red, R.string.color_yellow, R.string.color_green
        ).map { getString(it).toUpperCase() }.toTypedArray()

        val builder = AlertDialog.Builder(context!!)
        builder.setTitle(getString(R.string.background_color))
        builder.setItems(items) { di, i ->
            eventBus.post(ChooseBackgroundColorEvent(i))
            di.dismiss()
        }
        builder.setNegativeButton(R.string.action_cancel, CancelClickListener)

        return builder.create()
    }

    private object CancelClickListener : DialogInterface.OnClickListener {

        override fun onClick(di: DialogInterface, i: Int) {
            di.dismiss()
        }
    }
}
