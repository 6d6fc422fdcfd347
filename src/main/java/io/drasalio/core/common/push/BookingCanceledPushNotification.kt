/*
 * Push payload for a canceled booking; toDeeplinkUri passes servicesSectionId to the
 * booking-canceled URL string resource, then parses the resulting text with toUri.
 */
package io.drasalio.core.common.push

import android.net.Uri
import androidx.core.net.toUri
import io.drasalio.android.core.R
import io.drasalio.core.resources.AppResources

data class BookingCanceledPushNotification(
    val servicesSectionId: String,
    val res: AppResources
) : PushNotification {

    override fun toDeeplinkUri(): Uri {
        return res.getString(
            id = R.string.booking_canceled_deeplink_url,
            servicesSectionId
        ).toUri()
    }
}
