/*
 * Puts a currency's symbol into an already formatted amount, keeping any leading sign in front.
 * When the currency has no symbol, its code is appended instead, so "12.50" with code EUR becomes
 * "12.50 EUR".
 */
package com.solderex.stocks.util

import com.solderex.stocks.model.Currency

fun String.addCurrencySymbol(currency: Currency?): String {
    var text = this
    // A null currency, blank text or "N/A" in any case is returned unchanged.
    if (currency != null && text.isNotBlank() && !text.equals("N/A", ignoreCase = true)) {
        text = if (currency.symbol.isEmpty()) {
            "$text ${currency.code}"
        } else if (text.startsWith("+")) {
            text.replaceFirst("+", "+${currency.symbol}")
        } else if (text.startsWith("-")) {
            text.replaceFirst("-", "-${currency.symbol}")
        } else {
            currency.symbol + text
        }
    }
    return text
}

/**
 * The extension and this function compile to the same static signature, so the JVM name keeps them
 * apart.
 */
@JvmName("addCurrencySymbolTo")
fun addCurrencySymbol(text: String, currency: Currency?): String = text.addCurrencySymbol(currency)
