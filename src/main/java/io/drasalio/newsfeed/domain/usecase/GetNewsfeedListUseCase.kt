package io.drasalio.newsfeed.domain.usecase

import io.drasalio.newsfeed.data.NewsfeedRepository
import io.drasalio.newsfeed.data.model.NewsfeedListItemDetails
import io.drasalio.newsfeed.data.model.toAnnouncementUIModel
import io.drasalio.newsfeed.data.model.toEventUIModel
import io.drasalio.newsfeed.data.model.toPollUIModel
import io.drasalio.newsfeed.domain.model.PostType
import io.drasalio.newsfeed.presentation.model.NewsfeedPostViewItem
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.PagingWrapper
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.usecase.UseCaseResult
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

class GetNewsfeedListUseCase(
    private val newsfeedRepository: NewsfeedRepository,
    private val settings: SettingsRepository,
) : UseCaseResult<GetNewsfeedListUseCase.Params, PagingWrapper<NewsfeedPostViewItem>> {

    override suspend operator fun invoke(params: Params): Result<PagingWrapper<NewsfeedPostViewItem>> {
        return when (
            val result = try {
                Result.Success(newsfeedRepository.getNewsfeed(params.offset, params.count, params.channelId, params.type))
            } catch (throwable: Throwable) {
                // Failures from the repository are not rethrown; they become
                // SpaceErrorResult.General holding the throwable.
                Result.Error(SpaceErrorResult.General(null, throwable))
            }
        ) {
            is Result.Success -> Result.Success(
                result.data.let {
                    // A DRAFT post stays only when its author id equals settings.userId, so a
                    // draft with no author is dropped unless userId is also null.
                    val list = it.items.filter { item ->
                        (item.postData.state != "DRAFT" || item.postData.author?.id == settings.userId)
                    }
                    // hits drops by the number of posts removed from this page. For example, 20
                    // items with 3 foreign drafts and hits of 100 give 17 items and hits of 97.
                    it.copy(
                        items = list,
                        hits = it.hits - (it.items.size - list.size)
                    )
                }.toDomain { data -> data.toDomain() }

            )

            is Result.Error -> Result.Error(
                error = result.error,
                data = result.data?.let {
                    val list = it.items.filter { item ->
                        (item.postData.state != "DRAFT" || item.postData.author?.id == settings.userId)
                    }
                    // This applies the same draft filtering and hit correction as the success
                    // branch, but only when the error carries data.
                    it.copy(
                        items = list,
                        hits = it.hits - (it.items.size - list.size)
                    )
                }?.toDomain { data -> data.toDomain() }
            )
        }
    }

    private fun NewsfeedListItemDetails.toDomain(): NewsfeedPostViewItem {
        // Missing channel or author ids become empty strings through orEmpty rather than null.
        val channelId = postData.postSettings.channelId.orEmpty()
        val authorId = postData.author?.id.orEmpty()
        // Type strings other than POLL and EVENT, including unknown ones, are shown as
        // announcements.
        return when (type) {
            "POLL" -> {
                // Likes and comments count as enabled when no current space settings are loaded.
                toPollUIModel(
                    type,
                    channelId = channelId,
                    authorId = authorId,
                    likesEnabled = settings.currentSpaceSettings?.isLikesOn ?: true,
                    commentsEnabled = settings.currentSpaceSettings?.isCommentsOn ?: true
                )
            }
            "EVENT" -> {
                toEventUIModel(
                    type,
                    channelId = channelId,
                    authorId = authorId,
                    likesEnabled = settings.currentSpaceSettings?.isLikesOn ?: true,
                    commentsEnabled = settings.currentSpaceSettings?.isCommentsOn ?: true
                )
            }
            else -> {
                toAnnouncementUIModel(
                    type,
                    channelId = channelId,
                    authorId = authorId,
                    likesEnabled = settings.currentSpaceSettings?.isLikesOn ?: true,
                    commentsEnabled = settings.currentSpaceSettings?.isCommentsOn ?: true
                )
            }
        }
    }

    data class Params(
        val offset: Int,
        val count: Int,
        val channelId: String?,
        val type: PostType?,
    )
}
