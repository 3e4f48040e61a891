package com.solderex.stocks.ui.backup

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.backup.BackupManager
import com.solderex.stocks.model.preferences.Theme
import com.solderex.stocks.util.MessageFormatter

/**
 * Dialog and intent helpers for importing and sharing portfolio backups.
 */
object PortfolioTransferHelper {

    private fun startFilePicker(activity: Activity, code: Int) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        // Every MIME type is accepted, so no backup file is hidden because of its reported type.
        intent.type = "*/*"
        // The chosen file comes back to the activity's result callback under code.
        activity.startActivityForResult(
            Intent.createChooser(intent, activity.getString(R.string.pref_import_portfolio_data)),
            code
        )
    }

    /**
     * Warns the user that importing will overwrite their portfolio, then opens the file picker and
     * hands the result to the caller's own [code].
     */
    fun showImportConfirmation(activity: Activity, code: Int) {
        // The dark dialog style is used only for Theme.DARK. Every other theme gets the light
        // style.
        val theme = if (App.instance.component.preferencesRepository.theme == Theme.DARK) {
            R.style.DarkRateAppAlertDialog
        } else {
            R.style.RateAppAlertDialog
        }
        val builder = AlertDialog.Builder(activity, theme)
        builder.setTitle(activity.getString(R.string.import_data))
        builder.setMessage(MessageFormatter.createMessage(activity, R.string.your_data_will_be_overwritten))
        builder.setPositiveButton(R.string.import_data) { dialog, _ ->
            startFilePicker(activity, code)
            dialog.dismiss()
        }
        builder.setNegativeButton(R.string.no, null)
        builder.show()
    }

    /** Shares the backup zip through a chooser, or shows an error toast when there is none. */
    fun shareBackup(activity: Activity, backupManager: BackupManager) {
        // A null uri means the export produced nothing to share.
        val uri: Uri? = backupManager.exportBackup()
        if (uri == null) {
            Toast.makeText(activity, activity.getString(R.string.oops), Toast.LENGTH_LONG).show()
        } else {
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            // Without this grant the receiving app could not open the uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            intent.type = "application/zip"
            activity.startActivity(
                Intent.createChooser(
                    intent,
                    activity.getString(R.string.pref_export_portfolio_data)
                )
            )
        }
    }
}
