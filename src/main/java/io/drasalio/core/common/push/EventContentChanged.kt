/*
 * Push payload for changed event content; toDeeplinkUri passes postId to the new-event URL string
 * resource and parses the text into a Uri.
 */
package io.drasalio.core.common.push

import android.net.Uri
import androidx.core.net.toUri
import io.drasalio.android.core.R
import io.drasalio.core.resources.AppResources

data class EventContentChanged(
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
