/*
 * Wraps a single nullable author name, as listed in Article.authors.
 */
package com.solderex.stocks.api.msn.response

data class Author(
    val name: String?
)
