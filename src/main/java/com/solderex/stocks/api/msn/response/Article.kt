/*
 * Holds one article's fields; each is nullable, so readers must null-check them.
 */
package com.solderex.stocks.api.msn.response

data class Article(
    val authors: List<Author>?,
    val body: String?,
    val displayPublishedDateTime: String?,
    val sourceHref: String?,
    val title: String?,
    val seo: Seo?
)
