/*
 * Reports a comment by sending a post report request to the newsfeed repository and turning the
 * outcome into a Result. Any exception from the repository becomes Result.Error, with a message
 * built from the exception using Gson and app resources.
 */
package io.drasalio.newsfeed.domain.usecase.reportComment

import com.google.gson.Gson

import io.drasalio.core.extensions.errorMessage
import io.drasalio.core.resources.AppResources
import io.drasalio.newsfeed.data.NewsfeedRepository
import io.drasalio.newsfeed.data.model.ReportPostRequest
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result

class ReportCommentUseCaseImpl(
    private val newsfeedRepository: NewsfeedRepository,
    private val gson: Gson,
    private val resources: AppResources
) : ReportCommentUseCase {

    /**
     * The category comes first and the post id second, the reverse of
     * ReportPostUseCase.reportPost, so callers must pass the arguments in this order.
     */
    override suspend fun reportComment(category: String, postId: String): Result<Unit> {
        return try {
            // Comments are reported through the post report endpoint
            newsfeedRepository.reportPost(
                ReportPostRequest(
                    postId = postId,
                    category = category
                )
            )
            // Returned as soon as the repository call returns; the response is not read and no
            // confirmation is awaited.
            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Error(
                SpaceErrorResult.General(
                    e.errorMessage(gson, resources),
                    Exception(e.errorMessage(gson, resources))
                )
            )
        }
    }
}
