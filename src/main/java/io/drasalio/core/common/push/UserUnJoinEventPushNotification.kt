/*
 * Event-leave notification that builds its deeplink from the same join/leave template as
 * UserJoinEventPushNotification, so both open the same link.
 */
package io.drasalio.core.common.push

import android.net.Uri
import io.drasalio.android.core.R
import io.drasalio.core.resources.AppResources

data class UserUnJoinEventPushNotification(
    val postId: String,
    val eventId: String,
    val res: AppResources
) : PushNotification {
    override fun toDeeplinkUri(): Uri {
        return Uri.parse(res.getString(R.string.event_join_leave_deeplink_url, postId, eventId))
    }
}
