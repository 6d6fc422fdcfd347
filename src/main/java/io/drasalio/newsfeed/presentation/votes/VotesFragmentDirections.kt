/*
 * Lists the navigation actions available from the votes screen. Each one delegates to the
 * same-named global action in NavNewsfeedDirections. The private constructor leaves only the
 * companion functions usable.
 */
package io.drasalio.newsfeed.presentation.votes

import androidx.navigation.NavDirections
import io.drasalio.android.newsfeed.NavNewsfeedDirections
import io.drasalio.newsfeed.domain.model.PostType

class VotesFragmentDirections private constructor() {
  companion object {
    fun actionPushPost(): NavDirections = NavNewsfeedDirections.actionPushPost()

    fun actionPushPostComment(): NavDirections = NavNewsfeedDirections.actionPushPostComment()

    /**
     * Both arguments are forwarded unchanged, and postId may be null.
     */
    fun actionCreatePost(preselectedType: PostType, postId: String?): NavDirections = NavNewsfeedDirections.actionCreatePost(preselectedType, postId)

    fun toNotificationsPermissionDialog(): NavDirections = NavNewsfeedDirections.toNotificationsPermissionDialog()

    fun toPhoneNumber(): NavDirections = NavNewsfeedDirections.toPhoneNumber()
  }
}
