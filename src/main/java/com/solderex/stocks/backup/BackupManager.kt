/*
 * Exports the four Room tables to a JSON file in the cache and returns a FileProvider URI for
 * sharing, and imports such a file by replacing all table contents. Export runs createBackup, then
 * Gson, then the file write, then URI lookup. Import reads the URI line by line, parses with Gson,
 * and then restoreBackup clears every table before reinserting. Alerts are rescheduled or
 * cancelled based on the restored rows. Export reports failure by returning null; import reports
 * it with a toast.
 */
package com.solderex.stocks.backup

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.core.content.FileProvider
import com.google.gson.Gson
import com.solderex.stocks.R
import com.solderex.stocks.notification.alert.channel.AlertScheduler
import com.solderex.stocks.repository.room.DaoProvider
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import logging.core.Logger

/**
 * Backup Manager
 *
 */
class BackupManager(
    private val context: Context,
    private val room: DaoProvider,
    private val alertManager: AlertScheduler
) {

    /**
     * Create backup
     *
     */
    private fun createBackup(): Backup {
        // Versions come from fixed constants rather than runtime values, and the date is the
        // capture time.
        return Backup(
            VERSION_BACKUP,
            VERSION_APP,
            VERSION_DATABASE,
            System.currentTimeMillis(),
            room.portfolioDao.getAll(),
            room.stockDao.getAll(),
            room.shareDao.getAll(),
            room.alertDao.getAll()
        )
    }

    /**
     * Export backup
     *
     */
    fun exportBackup(): Uri? {
        val json = Gson().toJson(createBackup())

        val dir = File(context.cacheDir.toString() + "/backup")
        if (!dir.exists()) {
            // The mkdirs result is ignored; if it fails, FileOutputStream throws IOException and
            // export returns null.
            dir.mkdirs()
        }

        // The name is fixed, so each export overwrites the previous file.
        val file = File(dir, BACKUP_FILE_NAME)
        // Stays null unless both the write and the URI lookup succeed.
        var shareUri: Uri? = null
        var outputStream: FileOutputStream? = null

        try {
            outputStream = FileOutputStream(file)
            // Kotlin's toByteArray encodes as UTF-8 by default.
            outputStream.write(json.toByteArray())
            // Must match the authority of the FileProvider declared for the app, and that
            // provider's paths must cover cache/backup.
            val authority = context.packageName + ".fileprovider"
            shareUri = FileProvider.getUriForFile(context, authority, file)
        } catch (e: IOException) {
            Logger.error(e)
        } finally {
            try {
                // Runs whether or not the write failed; a close failure is only logged and keeps
                // any URI already obtained.
                outputStream?.close()
            } catch (e: IOException) {
                Logger.error(e)
            }
        }

        return shareUri
    }

    /**
     * Import backup
     *
     * @param fileUri
     */
    fun importBackup(fileUri: Uri) {
        // Lines are joined without separators; JSON still parses because whitespace between tokens
        // is optional.
        val text = StringBuilder()
        var br: BufferedReader? = null

        try {
            br = BufferedReader(
                InputStreamReader(context.contentResolver.openInputStream(fileUri))
            )
            var line = br.readLine()
            while (line != null) {
                text.append(line)
                line = br.readLine()
            }
        } catch (e: IOException) {
            // A read failure is only logged; whatever text was read so far still goes to Gson.
            Logger.error(e)
        } finally {
            try {
                br?.close()
            } catch (e: IOException) {
                Logger.error(e)
            }
        }

        // Parse errors and the incomplete-data exception from restoreBackup both end in the
        // broken-file toast.
        try {
            // For empty text Gson returns null, which fails restoreBackup's non-null parameter
            // check and lands in the catch below.
            val backup = Gson().fromJson(
                text.toString(),
                Backup::class.java
            )

            restoreBackup(backup)

            Toast.makeText(
                context,
                context.getString(R.string.done),
                Toast.LENGTH_SHORT
            ).show()
        } catch (e: Exception) {
            Logger.error(e)
            Toast.makeText(
                context,
                context.getString(R.string.cannot_import_file_broken),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Restore Backup
     *
     * @param backup
     */
    private fun restoreBackup(backup: Backup) {
        // Gson may leave fields null for empty or incomplete files, so check before clearing
        if (backup.portfolios == null || backup.stocks == null ||
            backup.shares == null || backup.alerts == null
        ) {
            // Thrown before any delete, so an incomplete file leaves existing data untouched.
            throw IllegalArgumentException("Backup data is incomplete")
        }

        // Clear tables
        room.portfolioDao.deleteAll()
        // Each delete and insert is a separate DAO call, so an exception partway leaves the
        // earlier steps applied.
        room.stockDao.deleteAll()
        room.shareDao.deleteAll()
        room.alertDao.deleteAll()

        // Insert portfolio
        room.portfolioDao.insertAll(backup.portfolios)

        // Add stocks
        room.stockDao.insertAll(backup.stocks)

        // Add shares
        backup.shares.forEach { room.shareDao.insert(it) }

        // Add alerts
        room.alertDao.insertAll(backup.alerts)
        // Reads the table after inserting; rescheduling when alerts exist and cancelling otherwise
        // leaves no schedule from the replaced data.
        if (room.alertDao.getAllOrdered().isNotEmpty()) {
            alertManager.reschedule()
        } else {
            alertManager.cancel()
        }
    }

    companion object {
        /**
         * Written into every backup; import does not compare them.
         */
        private const val VERSION_BACKUP = 2
        private const val VERSION_APP = 88
        private const val VERSION_DATABASE = 12
        private const val BACKUP_FILE_NAME = "stoxy.data"
    }
}
