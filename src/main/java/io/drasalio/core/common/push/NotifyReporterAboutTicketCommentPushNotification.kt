/*
 * Turns a ticket-comment push into an in-app deep link from a string resource with the ticket and
 * comment ids.
 */
package io.drasalio.core.common.push

import android.net.Uri
import io.drasalio.android.core.R
import io.drasalio.core.resources.AppResources

data class NotifyReporterAboutTicketCommentPushNotification(
    val ticketId: String,
    val commentId: String,
    val userId: String,
    val imageUrl: String,
    val res: AppResources
) : PushNotification {
    override fun toDeeplinkUri(): Uri {
        // Ids are passed to getString as ticketId, then commentId.
        return Uri.parse(res.getString(R.string.ticket_new_comment_deeplink_url, ticketId, commentId))
    }
}
