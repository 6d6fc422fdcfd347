/*
 * Builds the navigation directions used from the newsfeed graph. The companion object returns
 * NavDirections values; most are bare action ids wrapped in ActionOnlyNavDirections. The
 * create-post action also carries arguments: a private data class holds the post type and optional
 * post id and packs them into a new Bundle each time arguments is read. The way the type is stored
 * is chosen at runtime from the interfaces PostType's class implements.
 */
package io.drasalio.android.newsfeed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.drasalio.newsfeed.domain.model.PostType
import java.io.Serializable

public class NavNewsfeedDirections private constructor() {
    private data class ActionCreatePost(
        public val preselectedType: PostType,
        public val postId: String?,
    ) : NavDirections {
        public override val actionId: Int = R.id.action_create_post

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is checked first, so a PostType that implements both Parcelable and
                // Serializable is stored as Parcelable.
                if (Parcelable::class.java.isAssignableFrom(PostType::class.java)) {
                    result.putParcelable("preselectedType", this.preselectedType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PostType::class.java)) {
                    result.putSerializable("preselectedType", this.preselectedType as
                            Serializable)
                } else {
                    // The throw happens only when arguments is read, not when actionCreatePost
                    // builds the action.
                    throw UnsupportedOperationException(PostType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A null postId is still written, so the "postId" key is always present in the
                // Bundle.
                result.putString("postId", this.postId)
                return result
            }
    }

    public companion object {
        public fun actionPushPost(): NavDirections = ActionOnlyNavDirections(R.id.action_push_post)

        public fun actionPushPostComment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_push_post_comment)

        public fun actionCreatePost(preselectedType: PostType, postId: String?): NavDirections =
            ActionCreatePost(preselectedType, postId)

        public fun toNotificationsPermissionDialog(): NavDirections =
            ActionOnlyNavDirections(R.id.toNotificationsPermissionDialog)

        public fun toPhoneNumber(): NavDirections = ActionOnlyNavDirections(R.id.toPhoneNumber)
    }
}
