/*
 * Deletes a comment by passing a DeleteCommentRequest, built from the comment id, to the
 * repository together with the post id. Exceptions from the call are returned as an error Result
 * instead of being thrown to the caller.
 */
package io.drasalio.newsfeed.domain.usecase.commentPost

import com.google.gson.Gson
import io.drasalio.core.extensions.errorMessage
import io.drasalio.core.resources.AppResources
import io.drasalio.newsfeed.data.NewsfeedRepository
import io.drasalio.newsfeed.data.model.DeleteCommentRequest
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result

class DeleteCommentUseCaseImpl(
    private val newsfeedRepository: NewsfeedRepository,
    private val gson: Gson,
    private val resources: AppResources
) : DeleteCommentUseCase {

    override suspend fun deleteComment(commentId: String, postId: String): Result<Unit> {
        try {
            // Only the comment id goes into the request object; the post id is passed to the
            // repository as a separate argument.
            newsfeedRepository.deleteComment(DeleteCommentRequest(commentId), postId)
            return Result.Success(Unit)
        } catch (e: Exception) {
            // The errorMessage extension derives the text from the exception using gson and
            // resources. That text serves both as the error message and as the message of a new
            // Exception, so the original exception object is not passed on.
            return Result.Error(
                SpaceErrorResult.General(
                    e.errorMessage(gson, resources),
                    Exception(e.errorMessage(gson, resources))
                )
            )
        }
    }

}
