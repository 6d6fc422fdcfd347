/*
 * Builds the NavDirections values that tell the Navigation component which action to run from the
 * newsfeed list and what arguments to hand the destination. Each private data class ties one fixed
 * action id to a Bundle built from its constructor values. Since those classes are private,
 * callers get them only through the companion functions. Other companion functions forward to
 * NavNewsfeedDirections or wrap an id in ActionOnlyNavDirections when the action takes no
 * arguments.
 */
package io.drasalio.newsfeed.presentation.newsfeedList

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.drasalio.android.newsfeed.NavNewsfeedDirections
import io.drasalio.android.newsfeed.R
import io.drasalio.newsfeed.domain.model.PostType
import java.io.Serializable

/**
 * The private constructor keeps the class from being created, so it serves only as a holder for
 * the companion factory functions.
 */
public class NewsfeedListFragmentDirections private constructor() {
  private data class ToPostDetailsFragment(
    public val postId: String,
    public val commentId: String? = null,
    public val eventId: String? = null,
  ) : NavDirections {
    /**
     * The id is the same for every instance, and data class equality compares only the constructor
     * properties, so two directions with equal ids and arguments are equal.
     */
    public override val actionId: Int = R.id.toPostDetailsFragment

    /**
     * A new Bundle is built on each read. Null commentId or eventId values are stored as null
     * entries under their keys rather than left out.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("postId", this.postId)
        result.putString("commentId", this.commentId)
        result.putString("eventId", this.eventId)
        return result
      }
  }

  private data class ActionNewsFeedFragmentToCommentsFragment(
    public val postId: String,
    public val commentId: String? = null,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_newsFeedFragment_to_commentsFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("postId", this.postId)
        result.putString("commentId", this.commentId)
        return result
      }
  }

  /**
   * The event id is required here, unlike in ToPostDetailsFragment, where it is optional and
   * defaults to null.
   */
  private data class ToCalendarEventDetailsFragment(
    public val eventId: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.toCalendarEventDetailsFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("eventId", this.eventId)
        return result
      }
  }

  /**
   * The current type travels as a nullable String, not as a PostType, so null is passed through as
   * a null entry.
   */
  private data class ToTypeFilter(
    public val currentPostType: String?,
  ) : NavDirections {
    public override val actionId: Int = R.id.toTypeFilter

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("currentPostType", this.currentPostType)
        return result
      }
  }

  private data class ToLikesList(
    public val postId: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.toLikesList

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("postId", this.postId)
        return result
      }
  }

  private data class ToComments(
    public val postId: String,
    public val commentId: String? = null,
  ) : NavDirections {
    public override val actionId: Int = R.id.toComments

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("postId", this.postId)
        result.putString("commentId", this.commentId)
        return result
      }
  }

  private data class ToCreatePost(
    public val preselectedType: PostType,
    public val postId: String?,
  ) : NavDirections {
    public override val actionId: Int = R.id.toCreatePost

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check is made on the class, so every call takes the same branch. Parcelable wins
        // when both interfaces apply. A Kotlin enum implements Serializable, so it would take the
        // second branch.
        if (Parcelable::class.java.isAssignableFrom(PostType::class.java)) {
          result.putParcelable("preselectedType", this.preselectedType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PostType::class.java)) {
          result.putSerializable("preselectedType", this.preselectedType as Serializable)
        } else {
          // This is reached only when PostType implements neither interface, and in that case
          // every read of arguments throws.
          throw UnsupportedOperationException(PostType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("postId", this.postId)
        return result
      }
  }

  public companion object {
    /**
     * These forwarders reuse directions built by NavNewsfeedDirections, so their action ids and
     * argument handling come from that class, not this one.
     */
    public fun actionPushPost(): NavDirections = NavNewsfeedDirections.actionPushPost()

    public fun actionPushPostComment(): NavDirections = NavNewsfeedDirections.actionPushPostComment()

    /**
     * It takes the same arguments as toCreatePost below, but it builds its directions through
     * NavNewsfeedDirections instead of the local ToCreatePost with R.id.toCreatePost.
     */
    public fun actionCreatePost(preselectedType: PostType, postId: String?): NavDirections =
        NavNewsfeedDirections.actionCreatePost(preselectedType, postId)

    public fun toNotificationsPermissionDialog(): NavDirections =
        NavNewsfeedDirections.toNotificationsPermissionDialog()

    public fun toPostDetailsFragment(
      postId: String,
      commentId: String? = null,
      eventId: String? = null,
    ): NavDirections = ToPostDetailsFragment(postId, commentId, eventId)

    public fun actionNewsFeedFragmentToCommentsFragment(postId: String, commentId: String? =
        null): NavDirections = ActionNewsFeedFragmentToCommentsFragment(postId, commentId)

    public fun toPhoneNumber(): NavDirections = NavNewsfeedDirections.toPhoneNumber()

    public fun toCalendarEventDetailsFragment(eventId: String): NavDirections =
        ToCalendarEventDetailsFragment(eventId)

    public fun toTypeFilter(currentPostType: String?): NavDirections = ToTypeFilter(currentPostType)

    /**
     * ActionOnlyNavDirections carries only the id, so the destination receives an empty argument
     * bundle.
     */
    public fun toDiscoverChannels(): NavDirections =
        ActionOnlyNavDirections(R.id.toDiscoverChannels)

    public fun toLikesList(postId: String): NavDirections = ToLikesList(postId)

    public fun toComments(postId: String, commentId: String? = null): NavDirections =
        ToComments(postId, commentId)

    public fun toEventList(): NavDirections = ActionOnlyNavDirections(R.id.toEventList)

    public fun toCreatePost(preselectedType: PostType, postId: String?): NavDirections =
        ToCreatePost(preselectedType, postId)
  }
}
