/*
 * Event-join notification whose deeplink is built by filling the shared join/leave URL template
 * with postId and eventId.
 */
package io.drasalio.core.common.push

import android.net.Uri
import io.drasalio.android.core.R
import io.drasalio.core.resources.AppResources

data class UserJoinEventPushNotification(
    val postId: String,
    val eventId: String,
    val res: AppResources
) : PushNotification {
    override fun toDeeplinkUri(): Uri {
        // Arguments are passed in the order postId, then eventId, to match the template's
        // placeholders.
        return Uri.parse(res.getString(R.string.event_join_leave_deeplink_url, postId, eventId))
    }
}
