/*
 * Declares a tagged logging sink, and each implementation decides where the messages go.
 */
package com.solderex.stocks.di.analytics

interface Logger {
    fun log(tag: String, msg: String)
}
