/*
 * Identifies a content provider by id and name, with optional Logo.
 */
package com.solderex.stocks.api.msn.response

data class Provider(
    val id: String?,
    val logo: Logo?,
    val name: String?
)
