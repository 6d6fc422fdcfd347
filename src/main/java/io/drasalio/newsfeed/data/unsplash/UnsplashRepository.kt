/*
 * Declares a suspending image search that fetches one page of results for a query.
 */
package io.drasalio.newsfeed.data.unsplash

import io.drasalio.core.domain.model.PageData
import io.drasalio.newsfeed.data.model.UnsplashSearchResponse

interface UnsplashRepository {

    suspend fun searchUnsplashImages(query: String, pageData: PageData): UnsplashSearchResponse

}
