/*
 * Holds the data of a like push and resolves it to a deeplink for the liked post. It uses the same
 * three templates as the newsfeed content push and formats in postId.
 */
package io.drasalio.core.common.push

import android.net.Uri
import io.drasalio.android.core.R
import io.drasalio.core.resources.AppResources

data class NewLikePushNotification(
    val postId: String,
    val postType: String,
    val userId: String,
    val imageUrl: String,
    val res: AppResources) : PushNotification {

    override fun toDeeplinkUri(): Uri {
        // Only postType and postId affect the result; userId and imageUrl play no part in choosing
        // the link.
        return when (postType) {
            "EVENT" -> Uri.parse(res.getString(R.string.new_event_deeplink_url, postId))
            "POLL" -> Uri.parse(res.getString(R.string.new_poll_deeplink_url, postId))
            else -> Uri.parse(res.getString(R.string.new_post_deeplink_url, postId))
        }
    }
}
