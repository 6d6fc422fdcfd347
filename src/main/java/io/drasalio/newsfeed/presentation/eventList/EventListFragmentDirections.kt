/*
 * Builds the Navigation component directions for leaving the event list screen: to the event
 * calendar, to post details with its ids, and to shared newsfeed graph actions that are passed
 * straight through from NavNewsfeedDirections. The private constructor leaves the companion's
 * factory functions as the only way in. Post-details ids travel in a Bundle that is built again
 * each time the arguments are read.
 */
package io.drasalio.newsfeed.presentation.eventList

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.drasalio.android.newsfeed.NavNewsfeedDirections
import io.drasalio.android.newsfeed.R
import io.drasalio.newsfeed.domain.model.PostType

class EventListFragmentDirections private constructor() {
    companion object {
        fun actionEventListFragmentToEventCalendarFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_eventListFragment_to_eventCalendarFragment)

        /**
         * commentId and eventId default to null, but their Bundle keys are still written, so the
         * destination receives those keys with null values.
         */
        fun actionEventListFragmentToPostDetailsFragment(
            postId: String,
            commentId: String? = null,
            eventId: String? = null
        ): NavDirections = ActionEventListFragmentToPostDetailsFragment(
            postId = postId,
            commentId = commentId,
            eventId = eventId,
        )

        fun actionPushPost(): NavDirections = NavNewsfeedDirections.actionPushPost()

        fun actionPushPostComment(): NavDirections = NavNewsfeedDirections.actionPushPostComment()

        fun actionCreatePost(
            preselectedType: PostType,
            postId: String?,
        ): NavDirections = NavNewsfeedDirections.actionCreatePost(
            preselectedType,
            postId,
        )

        fun toNotificationsPermissionDialog(): NavDirections =
            NavNewsfeedDirections.toNotificationsPermissionDialog()

        fun toPhoneNumber(): NavDirections = NavNewsfeedDirections.toPhoneNumber()
    }

    /**
     * As a data class, two instances with the same three ids compare equal.
     */
    private data class ActionEventListFragmentToPostDetailsFragment(
        val postId: String,
        val commentId: String? = null,
        val eventId: String? = null
    ) : NavDirections {
        override val actionId: Int =
            R.id.action_eventListFragment_to_postDetailsFragment
        /**
         * A getter rather than a stored value, so every read returns a fresh Bundle. The keys must
         * match the argument names of the post-details destination.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("postId", this.postId)
                result.putString("commentId", this.commentId)
                result.putString("eventId", this.eventId)
                return result
            }
    }
}
