/*
 * Top-level JSON envelope of a news request, read by Gson. Any field, lists included, is null when
 * its key is absent.
 */
package com.solderex.stocks.api.investing.response

import com.google.gson.annotations.SerializedName

data class NewsResponse(
    val ccode: String?,
    val data: List<Data?>?,
    val error: Error?,
    val ip: String?,
    val ittl: String?,
    val system: SystemMessage?,
    val tracking: List<Tracking?>?,
    val zmq: List<String?>?,
    @SerializedName("zmq_col")
    val zmqCol: String?
)
