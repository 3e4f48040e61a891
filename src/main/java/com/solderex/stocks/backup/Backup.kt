/*
 * Snapshot that BackupManager serializes to JSON: three version numbers, a creation time in epoch
 * milliseconds, and every row of the four tables, exported and restored as one object.
 */
package com.solderex.stocks.backup

import com.solderex.stocks.model.Alert
import com.solderex.stocks.model.Portfolio
import com.solderex.stocks.model.Share
import com.solderex.stocks.model.Stock

data class Backup(
        val versionBackup: Int,
        val versionApp: Int,
        val versionDatabase: Int,
        val date: Long,
        val portfolios: List<Portfolio>,
        val stocks: List<Stock>,
        val shares: List<Share>,
        val alerts: List<Alert>
)
