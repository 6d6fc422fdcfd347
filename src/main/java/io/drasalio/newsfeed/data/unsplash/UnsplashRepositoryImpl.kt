/*
 * Implements the image search by passing the query and paging values to UnsplashApi, with a client
 * key read from string resources.
 */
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

    override suspend fun searchUnsplashImages(
        query: String,
        pageData: PageData
    ) = api.search(
        clientId = resources.getString(R.string.unsplash_key),
        query = query,
        // The first page uses the initial page size, later pages the regular one
        pageSize = if (pageData.currentPage == 1) pageData.initialPageSize else pageData.pageSize,
        pageNumber = pageData.currentPage
    )

}
