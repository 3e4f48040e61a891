package com.solderex.stocks.article

import com.solderex.stocks.api.msn.response.Article

/**
 * Article service.
 *
 * @see MsnArticleService
 */
interface ArticleService {
    /**
     * Returns article by CMS id.
     */
    fun getArticle(cmsId: String): Article?
}
