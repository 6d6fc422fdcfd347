/*
 * Loads knowledge-base search results for the paging library and maps each network article, with
 * its tags and help-center links, into a local entity. The paging key is an item offset. Each load
 * sends that offset, with the load size as the limit, and then works out the next offset from how
 * many results came back. No previous key or refresh key is offered, so paging only moves forward
 * and a refresh starts again at offset 0.
 */
package com.belretec.messenger.chat

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import com.belretec.knowledgebase.model.native_.KbArticle
import com.belretec.knowledgebase.model.native_.SearchKnowledgeBasePost
import com.belretec.knowledgebase.native_.data.network.NativeKnowledgeBaseService

class SearchArticlesPagingSource(
    private val service: NativeKnowledgeBaseService,
    private val query: ArticleQuery
) : PagingSource<Int, KbArticleEntity>() {

    /**
     * Returning null makes a refresh start from the initial key, offset 0.
     */
    override fun getRefreshKey(state: PagingState<Int, KbArticleEntity>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, KbArticleEntity> {
        return try {
            // The key counts items, not pages, and a null key on the first load means 0.
            val page: Int = params.key ?: 0
            val responseData = service.searchKnowledgeBase(
                collectionId = query.collectionId,
                languageId = query.languageCode,
                sessionToken = query.sessionToken,
                request = SearchKnowledgeBasePost(
                    searchTerms = query.searchTerms,
                    helpCenterId = query.helpCenterId,
                    pageUrl = "https://",
                    offset = page,
                    limit = params.loadSize
                )
            )

            val articles = responseData.data.knowledgeBase.articleSearch.results.map { it: KbArticle ->
                KbArticleEntity(
                    id = it.id,
                    title = it.title,
                    content = it.content.html,
                    publishedAt = it.publishedAt,
                    tags = it.tags.map { ArticleTag(id = it.id, name = it.name) },
                    availableAt = it.availableAt.helpCenters.map {
                        HelpCenterLink2(
                            iconColor = it.iconColor,
                            name = it.name,
                            url = it.url
                        )
                    }
                )
            }

            LoadResult.Page(
                data = articles,
                prevKey = null,
                nextKey = if (articles.isNotEmpty() && articles.size >= params.loadSize) page + params.loadSize else null
            )
        } catch (e: Exception) {
            // Any exception from the request or the mapping is logged and returned as
            // LoadResult.Error.
            Logger.log(2, "loadSearchArticles error", null, e)
            LoadResult.Error(e)
        }
    }
}
