/*
 * Groups the asset profile and the filings for one result entry; either may be absent.
 */
package com.solderex.stocks.api.yahoo.response.profile

data class Result(
    val assetProfile: AssetProfile?,
    val secFilings: SecFilings?
)
