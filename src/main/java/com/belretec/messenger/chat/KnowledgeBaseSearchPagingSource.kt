/*
 * Offset-based paging source for search results: each key is a start position in the result list,
 * and loads only ever move forward.
 */
package com.belretec.messenger.chat

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.belretec.knowledgebase.elevio.data.network.KnowledgeBaseService
import com.belretec.knowledgebase.model.elevio.FindArticlesPostPaging

/**
 * Pages through [KnowledgeBaseService.searchArticles] results for a search query.
 */
class KnowledgeBaseSearchPagingSource(
    private val service: KnowledgeBaseService,
    private val query: SearchQuery,
) : PagingSource<Int, Any>() {

    /**
     * A null refresh key makes a refresh start again from offset 0, not from near the last
     * position the user viewed.
     */
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> = try {
        // A null key marks the first load, which starts at offset 0.
        val startPosition = params.key ?: 0
        val page = service.searchArticles(
            query.sessionToken,
            query.companyId,
            query.body.copy(paging = FindArticlesPostPaging(params.loadSize, startPosition)),
        )
        val result = page.data.searchArticles
        // A full page means more results may follow, while a short or empty page ends paging. For
        // example, a load size of 20 from offset 40 that returns 20 items gives a next key of 60;
        // if it returns 12 items, the next key is null.
        val nextKey = if (result.results.isNotEmpty() && result.results.size >= params.loadSize) {
            startPosition + params.loadSize
        } else {
            null
        }
        LoadResult.Page(
            data = result.results,
            prevKey = null,
            nextKey = nextKey,
        )
    } catch (e: Exception) {
        // Any exception is logged and returned as an error result, so the paging library reports
        // it as a load error and load does not throw.
        Logger.e(2, "loadSearchArticles error", null, e)
        LoadResult.Error(e)
    }
}
