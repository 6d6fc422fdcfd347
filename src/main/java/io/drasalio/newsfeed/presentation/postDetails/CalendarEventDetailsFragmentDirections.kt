/*
 * Exposes the navigation actions available from the calendar event details screen. Each method
 * forwards to the same-named action in NavNewsfeedDirections, so this screen shares those
 * destinations and their argument handling.
 */
package io.drasalio.newsfeed.presentation.postDetails

import androidx.navigation.NavDirections
import io.drasalio.android.newsfeed.NavNewsfeedDirections
import io.drasalio.newsfeed.domain.model.PostType

public class CalendarEventDetailsFragmentDirections private constructor() {
    public companion object {
        public fun actionPushPost(): NavDirections = NavNewsfeedDirections.actionPushPost()

        public fun actionPushPostComment(): NavDirections =
            NavNewsfeedDirections.actionPushPostComment()

        /**
         * A null postId is allowed, and both values are passed through unchanged.
         */
        public fun actionCreatePost(
            preselectedType: PostType,
            postId: String?,
        ): NavDirections =
            NavNewsfeedDirections.actionCreatePost(preselectedType = preselectedType,
                postId = postId)

        public fun toNotificationsPermissionDialog(): NavDirections =
            NavNewsfeedDirections.toNotificationsPermissionDialog()

        public fun toPhoneNumber(): NavDirections = NavNewsfeedDirections.toPhoneNumber()
    }
}
