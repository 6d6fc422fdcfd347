/*
 * Push payload for a cancelled event; like the other event payloads, it builds its Uri from the
 * new-event URL resource and postId.
 */
package io.drasalio.core.common.push

import android.net.Uri
import androidx.core.net.toUri
import io.drasalio.android.core.R
import io.drasalio.core.resources.AppResources

data class EventHasBeenCancelled(
    val postId: String,
    val eventId: String,
    val res: AppResources
) : PushNotification {

    override fun toDeeplinkUri(): Uri {
        return res.getString(
            id = R.string.new_event_deeplink_url,
            postId
        ).toUri()
    }
}
