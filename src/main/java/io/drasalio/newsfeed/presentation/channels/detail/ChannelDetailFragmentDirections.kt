/*
 * Lists the navigation actions reachable from the channel detail screen. Each one delegates to the
 * shared newsfeed graph's directions, so the destinations and their arguments are defined in one
 * place. The private constructor leaves the companion as the only way in.
 */
package io.drasalio.newsfeed.presentation.channels.detail

import androidx.navigation.NavDirections
import io.drasalio.android.newsfeed.NavNewsfeedDirections
import io.drasalio.newsfeed.domain.model.PostType

class ChannelDetailFragmentDirections private constructor() {
    companion object {
        fun actionPushPost(): NavDirections = NavNewsfeedDirections.actionPushPost()

        fun actionPushPostComment(): NavDirections = NavNewsfeedDirections.actionPushPostComment()

        /**
         * Both arguments pass through unchanged, including a null postId.
         */
        fun actionCreatePost(preselectedType: PostType, postId: String?): NavDirections =
            NavNewsfeedDirections.actionCreatePost(preselectedType, postId)

        fun toNotificationsPermissionDialog(): NavDirections = NavNewsfeedDirections.toNotificationsPermissionDialog()

        fun toPhoneNumber(): NavDirections = NavNewsfeedDirections.toPhoneNumber()
    }
}
