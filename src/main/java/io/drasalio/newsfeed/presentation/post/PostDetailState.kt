/*
 * Screen state for a post detail view. It starts as a not-yet-loaded post and is replaced by new
 * values, since every field is a val and the lists are immutable.
 */
package io.drasalio.newsfeed.presentation.post

import io.drasalio.core.presentation.base.viewmodel.VMState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * The defaults describe a loading post: the id is empty, the text fields hold the blank
 * fixed-width placeholder, the author has empty strings around a placeholder and the overlay
 * loader is visible.
 */
data class PostDetailState(
    val id: String = "",
    val title: String = String.getPlaceholder(),
    val content: String = String.getPlaceholder(),
    val type: PostType = PostType.ANNOUNCEMENT,
    val dateString: String = String.getPlaceholder(),
    val author: PostAuthor = PostAuthor("", String.getPlaceholder(), ""),
    val isLiked: Boolean = false,
    val likeCount: Int = 0,
    val commentCount: Int = 0,
    val commentsEnabled: Boolean = true,
    val event: PostEvent? = null,
    val postPoll: PostPoll? = null,
    val channelId: String? = null,
    val channelTitle: String? = null,
    val isPinned: Boolean = false,
    val actionButton: ActionButton? = null,
    val likes: ImmutableList<String> = persistentListOf(),
    val likesEnabled: Boolean = true,
    val images: ImmutableList<String> = persistentListOf(),
    val isOverlayLoadingVisible: Boolean = true,
    val isPopupLoadingVisible: Boolean = false,
    val canEdit: Boolean = false,
    val canDelete: Boolean = false,
    val canLike: Boolean = true,
    val errorMessage: String? = null,
    val postPollAnswersEmptyError: Boolean = false,
    val isCancelParticipationDialogVisible: Boolean = false,
    val handledCommentId: Boolean = false,
    val handledPushEventParticipant: Boolean = false,
    val showingAddToCalendarDialog: Boolean = false,
    val canReport: Boolean = false
) : VMState {
    /**
     * Declared in the body, so it is computed once per instance and left out of equals, hashCode
     * and toString, but copy recomputes it. The default empty id gives false; copy(id = "42")
     * gives true.
     */
    val hasData: Boolean = id.isNotEmpty()
}
