/*
 * Searches Unsplash through the repository and downloads files by URL using the Android Context.
 * Search failures are caught and returned as Result.Error, carrying a message built with Gson and
 * resources plus the original exception. Downloads are not wrapped, so their exceptions reach the
 * caller.
 */
package io.drasalio.newsfeed.domain.usecase.unsplash

import android.content.Context

import com.google.gson.Gson

import io.drasalio.core.domain.model.PageData
import io.drasalio.core.extensions.downloadAsFile
import io.drasalio.core.extensions.errorMessage
import io.drasalio.core.resources.AppResources
import io.drasalio.newsfeed.data.model.UnsplashSearchResponse
import io.drasalio.newsfeed.data.unsplash.UnsplashRepository
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result

import java.io.File

/** Business logic for Unsplash image operations. */
class UnsplashUseCaseImpl(
    private val unsplashRepository: UnsplashRepository,
    private val context: Context,
    private val gson: Gson,
    private val resources: AppResources
) : UnsplashUseCase {

    /**
     * Passes the query and page data through unchanged, and the repository's response becomes the
     * Success payload as is.
     */
    override suspend fun searchUnsplashImages(
        query: String,
        pageData: PageData
    ): Result<UnsplashSearchResponse> {
        return try {
            val response = unsplashRepository.searchUnsplashImages(query, pageData)
            Result.Success(response)
        } catch (e: Exception) {
            Result.Error(
                SpaceErrorResult.General(e.errorMessage(gson, resources), e)
            )
        }
    }

    /**
     * Delegates to the downloadAsFile extension with the stored Context.
     */
    override suspend fun downloadFileByUrl(url: String):File {

        return url.downloadAsFile(context)

    }
}
