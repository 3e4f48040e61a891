/*
 * Carries an article's nullable canonical URL, referenced from Article.seo.
 */
package com.solderex.stocks.api.msn.response

data class Seo(
    val canonicalUrl: String?
)
