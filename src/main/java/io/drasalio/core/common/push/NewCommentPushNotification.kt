/*
 * A comment push whose deeplink is formatted from postId and then commentId, into a resource
 * chosen by postType.
 */
package io.drasalio.core.common.push

import android.net.Uri
import androidx.core.net.toUri
import io.drasalio.android.core.R
import io.drasalio.core.resources.AppResources

data class NewCommentPushNotification(
    val postId: String,
    val postType: String,
    val commentId: String,
    val userId: String,
    val imageUrl: String,
    val res: AppResources
) : PushNotification {
    override fun toDeeplinkUri(): Uri {
        // For example, postType "POLL" with postId "p1" and commentId "c9" fills
        // new_poll_comment_deeplink_url with p1 and then c9, and any unmatched type, including a
        // lowercase one, uses the post comment resource.
        return when (this.postType) {
            "EVENT" -> res.getString(R.string.new_event_comment_deeplink_url, postId, commentId).toUri()
            "POLL" -> res.getString(R.string.new_poll_comment_deeplink_url, postId, commentId).toUri()
            else -> res.getString(R.string.new_post_comment_deeplink_url, postId, commentId).toUri()
        }
    }
}
