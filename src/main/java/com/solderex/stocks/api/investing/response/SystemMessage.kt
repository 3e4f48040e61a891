/*
 * Gson model of a system message with a link and a message_action key.
 */
package com.solderex.stocks.api.investing.response

import com.google.gson.annotations.SerializedName

data class SystemMessage(
    val link: String?,
    @SerializedName("message_action")
    val messageAction: String?
)
