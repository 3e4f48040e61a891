package com.solderex.stocks.di.analytics

/**
 * Drops every message. tag and msg are never read.
 */
class NoOpLogger : Logger {
    override fun log(tag: String, msg: String) {
        // Intentionally does nothing.
    }
}
