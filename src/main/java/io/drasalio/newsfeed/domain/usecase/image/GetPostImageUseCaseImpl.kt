/*
 * Resolves an image id to its public URL through the newsfeed repository. Any thrown exception
 * becomes a general error Result, whose text comes from the exception's errorMessage built with
 * Gson and app resources.
 */
package io.drasalio.newsfeed.domain.usecase.image

import com.google.gson.Gson

import io.drasalio.core.extensions.errorMessage
import io.drasalio.core.resources.AppResources
import io.drasalio.newsfeed.data.NewsfeedRepository
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result

class GetPostImageUseCaseImpl(
    private val newsfeedRepository: NewsfeedRepository,
    private val gson: Gson,
    private val resources: AppResources
) : GetPostImageUseCase {

    override suspend fun getImageUrl(imageId: String): Result<String> {
        return try {
            val response = newsfeedRepository.getPostImage(imageId)
            // Only the publicUrl field of the repository response is kept.
            Result.Success(response.publicUrl)
        } catch (ex: Exception) {
            // The same message serves both as the error text and as the wrapped Exception's
            // message.
            Result.Error(
                SpaceErrorResult.General(
                    ex.errorMessage(gson, resources),
                    Exception(ex.errorMessage(gson, resources))
                )
            )
        }
    }
}
