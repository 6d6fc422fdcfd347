/*
 * A comment push whose deeplink is built from postId alone, with the resource chosen by postType.
 */
package io.drasalio.core.common.push

import android.net.Uri
import androidx.core.net.toUri
import io.drasalio.android.core.R
import io.drasalio.core.resources.AppResources

data class NewCommentCommentedPostPushNotification(
    val postId: String,
    val postType: String,
    val commentId: String,
    val userId: String,
    val imageUrl: String,
    val res: AppResources
) : PushNotification {
    override fun toDeeplinkUri(): Uri {
        // The match is case-sensitive: "EVENT" and "POLL" select their own resources, while
        // lowercase "event" or any unknown type falls through to the post link.
        return when (this.postType) {
            "EVENT" -> res.getString(R.string.new_event_deeplink_url, postId).toUri()
            "POLL" -> res.getString(R.string.new_poll_deeplink_url, postId).toUri()
            else -> res.getString(R.string.new_post_deeplink_url, postId).toUri()
        }
    }
}
