/*
 * Shows an alert dialog titled with the help string, whose body is the statistics help layout,
 * with an OK button that dismisses it; Builder.show() both creates and displays the dialog.
 */
package com.solderex.stocks.view.statistics.help

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.solderex.stocks.R

class StatisticsHelpDialog {

    /**
     * The listener holds no state, so one object serves every dialog.
     */
    private object DismissListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    fun showHelp(context: Context) {
        val dialog = AlertDialog.Builder(context).apply {
            setTitle(context.getString(R.string.help))
            setView(R.layout.view_statistics_help)
            setPositiveButton(R.string.action_ok, DismissListener)
        }
        dialog.show()
    }
}
