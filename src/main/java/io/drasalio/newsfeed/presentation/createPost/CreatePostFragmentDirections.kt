/*
 * Provides the navigation actions available from the post-creation screen as NavDirections. The
 * private constructor leaves only the companion functions for callers. The Unsplash action is
 * built here from its action id, with no arguments. Every other action delegates to
 * NavNewsfeedDirections.
 */
package io.drasalio.newsfeed.presentation.createPost

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.drasalio.android.newsfeed.NavNewsfeedDirections
import io.drasalio.android.newsfeed.R
import io.drasalio.newsfeed.domain.model.PostType

class CreatePostFragmentDirections private constructor() {
    companion object {
        fun actionCreatePostToUnsplashFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_createPost_to_unsplashFragment)

        fun actionPushPost(): NavDirections = NavNewsfeedDirections.actionPushPost()

        fun actionPushPostComment(): NavDirections = NavNewsfeedDirections.actionPushPostComment()

        /**
         * Both arguments pass through unchanged, and postId may be null.
         */
        fun actionCreatePost(preselectedType: PostType, postId: String?): NavDirections =
                NavNewsfeedDirections.actionCreatePost(preselectedType, postId)

        fun toNotificationsPermissionDialog(): NavDirections =
                NavNewsfeedDirections.toNotificationsPermissionDialog()

        fun toPhoneNumber(): NavDirections = NavNewsfeedDirections.toPhoneNumber()
    }
}
