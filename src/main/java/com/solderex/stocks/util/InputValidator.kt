/*
 * Accepts text exactly when Kotlin parses it as a Double; null or empty text fails.
 */
package com.solderex.stocks.util

object InputValidator {

    fun isValid(text: String?): Boolean {
        return text?.toDoubleOrNull() != null
    }
}
