/*
 * Defines the closed set of events a newsfeed post item can emit, each carrying only the ids or
 * values its handler needs, so a `when` over this sealed type can cover every case.
 */
package io.drasalio.newsfeed.presentation.newsfeedList.item

import io.drasalio.newsfeed.presentation.post.PostType

sealed interface PostItemEvent {
    data class OnCommentsClick(val postId: String) : PostItemEvent
    /**
     * Coordinates may be null while the address is not, so a handler always has the address to
     * fall back on.
     */
    data class OnEventLocationClick(val coordinates: Pair<Double, Double>?, val address: String) :
            PostItemEvent
    data class OnParticipantsClick(val eventId: String) : PostItemEvent
    data class OnAllLikesClick(val postId: String) : PostItemEvent
    data class OnAuthorClick(val userId: String) : PostItemEvent
    data class OnEditPostClick(val postType: PostType, val postId: String) : PostItemEvent
    data class ShowSnackbar(val message: String) : PostItemEvent
    /**
     * Carries no payload, so it is a single shared instance.
     */
    data object OnPostDeleted : PostItemEvent
    data class OnOpenPostDetail(val postId: String): PostItemEvent
}
