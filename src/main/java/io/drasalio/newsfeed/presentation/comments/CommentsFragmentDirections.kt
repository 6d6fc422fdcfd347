/*
 * Lists the navigation actions reachable from the comments screen. Each method only delegates to
 * NavNewsfeedDirections and returns its NavDirections, so destinations and argument encoding are
 * defined there; actionCreatePost passes the post type and nullable postId through unchanged.
 */
package io.drasalio.newsfeed.presentation.comments

import androidx.navigation.NavDirections

import io.drasalio.android.newsfeed.NavNewsfeedDirections
import io.drasalio.newsfeed.domain.model.PostType

class CommentsFragmentDirections private constructor() {
  companion object {
    fun actionPushPost(): NavDirections = NavNewsfeedDirections.actionPushPost()

    fun actionPushPostComment(): NavDirections = NavNewsfeedDirections.actionPushPostComment()

    public fun actionCreatePost(preselectedType: PostType, postId: String?): NavDirections =
        NavNewsfeedDirections.actionCreatePost(preselectedType, postId)

    fun toNotificationsPermissionDialog(): NavDirections =
        NavNewsfeedDirections.toNotificationsPermissionDialog()

    fun toPhoneNumber(): NavDirections = NavNewsfeedDirections.toPhoneNumber()
  }
}
