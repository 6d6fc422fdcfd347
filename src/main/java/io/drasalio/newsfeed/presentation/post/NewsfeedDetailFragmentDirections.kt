/*
 * Builds the navigation directions that the post detail screen uses to open other destinations.
 * Each companion factory returns a NavDirections. Four of them wrap a private data class that
 * pairs a fixed action id with a Bundle of arguments, and the other four pass straight through to
 * NavNewsfeedDirections. A fresh Bundle is built each time the arguments property is read, and the
 * data classes compare by their argument values.
 */
package io.drasalio.newsfeed.presentation.post

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import io.drasalio.android.newsfeed.NavNewsfeedDirections
import io.drasalio.android.newsfeed.R
import io.drasalio.newsfeed.domain.model.PostType
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only entry point.
 */
class NewsfeedDetailFragmentDirections private constructor() {
  private data class ActionCreatePost(
    public val preselectedType: PostType,
    public val postId: String?
  ) : NavDirections {
    public override val actionId: Int = R.id.action_create_post

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The type check runs each time arguments is read. A Parcelable PostType is stored with
        // putParcelable. Otherwise a Serializable one, which includes any Kotlin enum because
        // enums implement Serializable, is stored with putSerializable.
        if (Parcelable::class.java.isAssignableFrom(PostType::class.java)) {
          result.putParcelable("preselectedType", this.preselectedType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PostType::class.java)) {
          result.putSerializable("preselectedType", this.preselectedType as Serializable)
        } else {
          // Thrown only when arguments is read, not when the direction is created.
          throw UnsupportedOperationException(PostType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A null postId is still written, so the key is present with a null value.
        result.putString("postId", this.postId)
        return result
      }
  }

  private data class ActionLikesList(
    public val postId: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_likes_list

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putString("postId", this.postId)
        return result
      }
  }

  private data class ActionComments(
    public val postId: String,
    public val commentId: String? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.action_comments

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putString("postId", this.postId)
        // commentId defaults to null in both the factory and the class, so callers may omit it.
        result.putString("commentId", this.commentId)
        return result
      }
  }

  private data class ActionVotes(
    public val postId: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_votes

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putString("postId", this.postId)
        return result
      }
  }

  public companion object {
    public fun actionCreatePost(preselectedType: PostType, postId: String?): NavDirections =
        ActionCreatePost(preselectedType, postId)

    public fun actionLikesList(postId: String): NavDirections = ActionLikesList(postId)

    public fun actionComments(postId: String, commentId: String? = null): NavDirections =
        ActionComments(postId, commentId)

    public fun actionVotes(postId: String): NavDirections = ActionVotes(postId)

    public fun actionPushPost(): NavDirections = NavNewsfeedDirections.actionPushPost()

    public fun actionPushPostComment(): NavDirections = NavNewsfeedDirections.actionPushPostComment()

    public fun toNotificationsPermissionDialog(): NavDirections =
        NavNewsfeedDirections.toNotificationsPermissionDialog()

    public fun toPhoneNumber(): NavDirections = NavNewsfeedDirections.toPhoneNumber()
  }
}
