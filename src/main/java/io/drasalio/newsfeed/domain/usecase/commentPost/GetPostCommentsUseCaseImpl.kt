/*
 * Loads a post's comments through the repository and maps the response to CommentViewItem objects
 * with toUIModel. A failure in either the fetch or the mapping becomes an error Result whose
 * message comes from errorMessage.
 */
package io.drasalio.newsfeed.domain.usecase.commentPost

import com.google.gson.Gson
import io.drasalio.core.extensions.errorMessage
import io.drasalio.core.presentation.comments.CommentViewItem
import io.drasalio.core.resources.AppResources
import io.drasalio.newsfeed.data.NewsfeedRepository
import io.drasalio.newsfeed.data.model.toUIModel
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result

class GetPostCommentsUseCaseImpl(
    private val newsfeedRepository: NewsfeedRepository,
    private val gson: Gson,
    private val resources: AppResources
) : GetPostCommentsUseCase {

    override suspend fun getCommentsList(postId: String, count: Int): Result<List<CommentViewItem>> {
        try {
            // count is handed to the repository unchanged; this method does not check or trim it.
            val response = newsfeedRepository.getPostComments(postId, count)
            return Result.Success(response.toUIModel())
        } catch (e: Exception) {
            // Same error shape as in comment deletion: one derived message is used both as the
            // text and as the message of the wrapped Exception.
            return Result.Error(
                SpaceErrorResult.General(
                    e.errorMessage(gson, resources),
                    Exception(e.errorMessage(gson, resources))
                )
            )
        }
    }
}
