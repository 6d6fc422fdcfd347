/*
 * Builds the navigation actions reachable from the discover-channels screen. Two private data
 * classes carry the arguments for the channel-detail and channel-filter actions and pack them into
 * a Bundle. The companion object is their only factory, and it forwards the remaining actions
 * unchanged to NavNewsfeedDirections.
 */
package io.drasalio.newsfeed.presentation.channels.discover

import android.os.Bundle
import androidx.navigation.NavDirections
import io.drasalio.android.newsfeed.NavNewsfeedDirections
import io.drasalio.android.newsfeed.R
import io.drasalio.newsfeed.domain.model.PostType

/**
 * The constructor is private, so callers use only the companion functions.
 */
public class DiscoverChannelsFragmentDirections private constructor() {
  private data class ToChannelDetail(
    public val channelId: String,
  ) : NavDirections {
    override val actionId: Int = R.id.toChannelDetail

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Each read of arguments builds a fresh Bundle, so no two callers share one.
        result.putString("channelId", this.channelId)
        return result
      }
  }

  private data class ToChannelFilter(
    public val currentFollowingMode: String?,
  ) : NavDirections {
    override val actionId: Int = R.id.toChannelFilter

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // A null currentFollowingMode is still written under its key, as a null string value.
        result.putString("currentFollowingMode", this.currentFollowingMode)
        return result
      }
  }

  public companion object {
    public fun toChannelDetail(channelId: String): NavDirections = ToChannelDetail(channelId)

    public fun toChannelFilter(currentFollowingMode: String?): NavDirections =
        ToChannelFilter(currentFollowingMode)

    /**
     * These actions take their ids and arguments from NavNewsfeedDirections.
     */
    public fun actionPushPost(): NavDirections = NavNewsfeedDirections.actionPushPost()

    public fun actionPushPostComment(): NavDirections =
        NavNewsfeedDirections.actionPushPostComment()

    public fun actionCreatePost(preselectedType: PostType, postId: String?): NavDirections =
        NavNewsfeedDirections.actionCreatePost(preselectedType, postId)

    public fun toNotificationsPermissionDialog(): NavDirections =
        NavNewsfeedDirections.toNotificationsPermissionDialog()

    public fun toPhoneNumber(): NavDirections = NavNewsfeedDirections.toPhoneNumber()
  }
}
