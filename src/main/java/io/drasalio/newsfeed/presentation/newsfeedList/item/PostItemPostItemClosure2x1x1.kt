/*
 * Routes post-item events to callbacks supplied by the caller. The class is itself a suspend
 * function taking a PostItemEvent, so an instance can be passed wherever such an event handler is
 * expected. Each event type maps to exactly one callback, and the event's fields are passed
 * through unchanged. The class holds no state beyond the callbacks it was given.
 */
package io.drasalio.newsfeed.presentation.newsfeedList.item

import io.drasalio.newsfeed.presentation.post.PostType

// Forwards each post item event to the matching navigation or UI callback.
internal class PostItemPostItemClosure2x1x1(
    private val onOpenPostDetail: (postId: String) -> Unit,
    private val onPostEdit: (postType: PostType, postId: String) -> Unit,
    private val onPostDeleted: () -> Unit,
    private val onOpenLocation: (address: String, coordinates: Pair<Double, Double>?) -> Unit,
    private val onOpenComments: (postId: String) -> Unit,
    private val onOpenLikes: (postId: String) -> Unit,
    private val onOpenAuthorDetail: (userId: String) -> Unit,
    private val onOpenParticipants: (eventId: String) -> Unit,
    private val showSnackbar: (message: String) -> Unit
) : suspend (PostItemEvent) -> Unit {

    /**
     * Although invoke is a suspend function, every callback it calls is a plain function, so it
     * returns without suspending.
     */
    override suspend fun invoke(event: PostItemEvent) {
        when (event) {
            is PostItemEvent.OnOpenPostDetail -> onOpenPostDetail(event.postId)
            is PostItemEvent.OnEditPostClick -> onPostEdit(event.postType, event.postId)
            // This branch has no is check, so OnPostDeleted is matched by equality as a single
            // value and carries no post id to pass on.
            PostItemEvent.OnPostDeleted -> onPostDeleted()
            is PostItemEvent.OnEventLocationClick -> onOpenLocation(event.address, event.coordinates)
            is PostItemEvent.OnCommentsClick -> onOpenComments(event.postId)
            is PostItemEvent.OnAllLikesClick -> onOpenLikes(event.postId)
            is PostItemEvent.OnAuthorClick -> onOpenAuthorDetail(event.userId)
            is PostItemEvent.OnParticipantsClick -> onOpenParticipants(event.eventId)
            is PostItemEvent.ShowSnackbar -> showSnackbar(event.message)
        }
    }
}
