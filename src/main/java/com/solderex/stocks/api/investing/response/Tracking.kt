/*
 * Key/value tracking pair; Gson maps the JSON key val onto valX as untyped Any.
 */
package com.solderex.stocks.api.investing.response

import com.google.gson.annotations.SerializedName

data class Tracking(
    val key: String?,
    @SerializedName("val")
    val valX: Any?
)
