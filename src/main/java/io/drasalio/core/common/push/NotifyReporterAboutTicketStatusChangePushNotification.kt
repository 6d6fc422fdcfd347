/*
 * Turns a ticket status-change push into an in-app deep link from a string resource filled with
 * the ticket id.
 */
package io.drasalio.core.common.push

import android.net.Uri
import io.drasalio.android.core.R
import io.drasalio.core.resources.AppResources

data class NotifyReporterAboutTicketStatusChangePushNotification(
    val ticketId: String,
    val res: AppResources
) : PushNotification {
    override fun toDeeplinkUri(): Uri {
        return Uri.parse(res.getString(R.string.ticket_status_changed_deeplink_url, ticketId))
    }
}
