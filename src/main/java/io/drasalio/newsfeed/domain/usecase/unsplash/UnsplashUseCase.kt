/*
 * Declares a paged Unsplash image search wrapped in a Result and a file download from a URL.
 */
package io.drasalio.newsfeed.domain.usecase.unsplash

import io.drasalio.core.domain.model.PageData
import io.drasalio.newsfeed.data.model.UnsplashSearchResponse
import io.drasalio.shared.common.model.Result

import java.io.File

/**
 * Use case interface for Unsplash operations.
 */
interface UnsplashUseCase {
    suspend fun searchUnsplashImages(query: String, pageData: PageData): Result<UnsplashSearchResponse>
    /**
     * Returns a File directly rather than a Result.
     */
    suspend fun downloadFileByUrl(url: String):File
}
