/*
 * Error body with a debug string and a message for display.
 */
package com.solderex.stocks.api.investing.response

import com.google.gson.annotations.SerializedName

data class Error(
    var debug: String?,
    @SerializedName("display_message")
    var displayMessage: String?
)
