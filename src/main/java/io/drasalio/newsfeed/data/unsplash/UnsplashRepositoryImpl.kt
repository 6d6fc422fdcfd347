package io.drasalio.newsfeed.data.unsplash

import io.drasalio.android.core.R
import io.drasalio.core.domain.model.PageData
import io.drasalio.core.resources.AppResources
import io.drasalio.newsfeed.api.UnsplashApi
import io.drasalio.newsfeed.data.model.UnsplashSearchResponse

class UnsplashRepositoryImpl(
    private val api: UnsplashApi,
    private val resources: AppResources
) : UnsplashRepository {

    /**
     * The access key is read from string resources on every call. Page numbering starts at 1: with
     * pageSize 10, page 1 requests results 1-10 and page 2 requests results 11-20.
     */
    override suspend fun searchUnsplashImages(
        query: String,
        pageData: PageData
    ) = api.search(
        clientId = resources.getString(R.string.unsplash_key),
        query = query,
        // Every page uses the same page size so page offsets line up
        pageSize = pageData.pageSize,
        pageNumber = pageData.currentPage
    )

}
