/*
 * Carries a space id for a check-in push and implements the PushNotification deeplink method.
 */
package io.drasalio.core.common.push

import android.net.Uri
import io.drasalio.core.resources.AppResources

data class NotifyHostOnVisitCheckedInPushNotification(val spaceId: String, val res: AppResources) : PushNotification {
    override fun toDeeplinkUri(): Uri {
        return Uri.parse("")
    }
}
