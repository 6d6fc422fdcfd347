/*
 * Turns a newsfeed content push into a deeplink Uri. The post type picks one of three
 * string-resource URL templates, and the post id is formatted into it.
 */
package io.drasalio.core.common.push

import android.net.Uri
import io.drasalio.android.core.R
import io.drasalio.core.resources.AppResources

data class NewContentOnNewsfeedPushNotification(
    val postId: String,
    val postType: String,
    val imageUrl: String,
    val res: AppResources) : PushNotification {
    override fun toDeeplinkUri(): Uri {
        // Matching is exact and case-sensitive, so any other value, such as an empty string or
        // lowercase "event", opens the generic post deeplink.
        return when (postType) {
            "EVENT" -> Uri.parse(res.getString(R.string.new_event_deeplink_url, postId))
            "POLL" -> Uri.parse(res.getString(R.string.new_poll_deeplink_url, postId))
            else -> Uri.parse(res.getString(R.string.new_post_deeplink_url, postId))
        }
    }
}
