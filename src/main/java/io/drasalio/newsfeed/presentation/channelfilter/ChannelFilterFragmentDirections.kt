/*
 * Gives the channel filter screen its navigation actions, each returning the NavDirections built
 * by the function of the same name in NavNewsfeedDirections, with arguments passed through
 * unchanged.
 */
package io.drasalio.newsfeed.presentation.channelfilter

import androidx.navigation.NavDirections
import io.drasalio.android.newsfeed.NavNewsfeedDirections
import io.drasalio.newsfeed.domain.model.PostType

/**
 * The private constructor leaves the companion functions as the only way to use this class.
 */
class ChannelFilterFragmentDirections private constructor() {
  companion object {
    fun actionPushPost(): NavDirections = NavNewsfeedDirections.actionPushPost()

    fun actionPushPostComment(): NavDirections = NavNewsfeedDirections.actionPushPostComment()

    /**
     * A null postId is passed through as is.
     */
    fun actionCreatePost(preselectedType: PostType, postId: String?):
        NavDirections = NavNewsfeedDirections.actionCreatePost(preselectedType, postId)

    fun toNotificationsPermissionDialog(): NavDirections =
        NavNewsfeedDirections.toNotificationsPermissionDialog()

    fun toPhoneNumber(): NavDirections = NavNewsfeedDirections.toPhoneNumber()
  }
}
