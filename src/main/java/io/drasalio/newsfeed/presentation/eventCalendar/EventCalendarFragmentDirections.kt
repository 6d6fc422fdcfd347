/*
 * Builds NavDirections for the event calendar screen. A private data class carries the
 * post-details action and its arguments, and the companion object returns it only as
 * NavDirections. The other factories delegate to NavNewsfeedDirections, so shared graph actions
 * can be reached from this screen's directions.
 */
package io.drasalio.newsfeed.presentation.eventCalendar

import android.os.Bundle
import androidx.navigation.NavDirections
import io.drasalio.android.newsfeed.NavNewsfeedDirections
import io.drasalio.android.newsfeed.R
import io.drasalio.newsfeed.domain.model.PostType

class EventCalendarFragmentDirections private constructor() {
  private data class ActionEventCalendarFragmentToPostDetailsFragment(
    public val postId: String,
    public val commentId: String? = null,
    public val eventId: String? = null,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_eventCalendarFragment_to_postDetailsFragment

    public override val arguments: Bundle
      get() {
        // A new Bundle is built on each read. Null commentId or eventId values are stored as keys
        // with null values rather than left out. For example, postId "42" alone yields three keys,
        // two of them null.
        val result = Bundle()
        result.putString("postId", this.postId)
        result.putString("commentId", this.commentId)
        result.putString("eventId", this.eventId)
        return result
      }
  }

  public companion object {
    public fun actionEventCalendarFragmentToPostDetailsFragment(
      postId: String,
      commentId: String? = null,
      eventId: String? = null,
    ): NavDirections = ActionEventCalendarFragmentToPostDetailsFragment(postId, commentId, eventId)

    public fun actionPushPost(): NavDirections = NavNewsfeedDirections.actionPushPost()

    public fun actionPushPostComment(): NavDirections = NavNewsfeedDirections.actionPushPostComment()

    public fun actionCreatePost(preselectedType: PostType, postId: String?): NavDirections =
        NavNewsfeedDirections.actionCreatePost(preselectedType, postId)

    public fun toNotificationsPermissionDialog(): NavDirections =
        NavNewsfeedDirections.toNotificationsPermissionDialog()

    public fun toPhoneNumber(): NavDirections = NavNewsfeedDirections.toPhoneNumber()
  }
}
