package com.solderex.stocks.article

import com.solderex.stocks.api.msn.response.Article
import com.solderex.stocks.api.msn.ArticleApi
import com.solderex.stocks.api.msn.MsnNewsApi

/**
 * Loads articles from MSN through [ArticleApi].
 * The [MsnNewsApi] parameter is accepted but not used.
 */
class MsnArticleService(
    @Suppress("UNUSED_PARAMETER") msnService: MsnNewsApi,
    private val msnFinanceService: ArticleApi
) : ArticleService {

    /**
     * Callers must handle a null result; this method adds no fallback or error handling of its
     * own.
     */
    override fun getArticle(cmsId: String): Article? {
        return msnFinanceService.getArticle(cmsId).execute().body()
    }
}
