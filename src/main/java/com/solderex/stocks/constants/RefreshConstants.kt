/*
 * Holds the shared refresh interval, fifteen seconds, which is 15000 milliseconds.
 */
package com.solderex.stocks.constants

import java.util.concurrent.TimeUnit

object RefreshConstants {
    val refreshIntervalMillis = TimeUnit.SECONDS.toMillis(15)
}
