package io.drasalio.core.common.push

import android.net.Uri
import io.drasalio.core.resources.AppResources

data class NotifyUserAboutAccessCredentialRevokedPushNotification(
    val res: AppResources
) : PushNotification {
    // Empty URI: this notification points to no specific screen.
    override fun toDeeplinkUri(): Uri {
        // Callers get an empty Uri with no scheme or path and must handle that case.
        return Uri.parse("")
    }
}
