/*
 * Gives the navigation actions reachable from the notification permission dialog, each one handed
 * on to NavNewsfeedDirections. The private constructor leaves the companion functions as the only
 * way in.
 */
package io.drasalio.newsfeed.presentation.dialogs

import androidx.navigation.NavDirections
import io.drasalio.android.newsfeed.NavNewsfeedDirections
import io.drasalio.newsfeed.domain.model.PostType

class NotificationPermissionDialogDirections private constructor() {
    companion object {
        fun actionPushPost(): NavDirections = NavNewsfeedDirections.actionPushPost()
        fun actionPushPostComment(): NavDirections = NavNewsfeedDirections.actionPushPostComment()
        /**
         * Passes preselectedType and the nullable postId through unchanged, in that order.
         */
        fun actionCreatePost(preselectedType: PostType, postId: String?): NavDirections =
            NavNewsfeedDirections.actionCreatePost(
                preselectedType,
                postId
            )
        fun toNotificationsPermissionDialog(): NavDirections = NavNewsfeedDirections.toNotificationsPermissionDialog()
        fun toPhoneNumber(): NavDirections = NavNewsfeedDirections.toPhoneNumber()
    }
}
