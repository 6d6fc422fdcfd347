/*
 * Gives this screen the newsfeed graph's navigation actions by delegating each one to the
 * NavNewsfeedDirections function of the same name. The private constructor means only the
 * companion functions are used.
 */
package io.drasalio.newsfeed.presentation.typefilter

import androidx.navigation.NavDirections
import io.drasalio.android.newsfeed.NavNewsfeedDirections
import io.drasalio.newsfeed.domain.model.PostType

class TypeFilterFragmentDirections private constructor() {
  companion object {
    fun actionPushPost(): NavDirections = NavNewsfeedDirections.actionPushPost()

    fun actionPushPostComment(): NavDirections = NavNewsfeedDirections.actionPushPostComment()

    fun actionCreatePost(preselectedType: PostType, postId: String?): NavDirections =
        NavNewsfeedDirections.actionCreatePost(preselectedType, postId)

    fun toNotificationsPermissionDialog(): NavDirections =
        NavNewsfeedDirections.toNotificationsPermissionDialog()

    fun toPhoneNumber(): NavDirections = NavNewsfeedDirections.toPhoneNumber()
  }
}
