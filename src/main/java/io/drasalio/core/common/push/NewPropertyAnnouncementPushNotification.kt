/*
 * Resolves a push to a calendar-event deeplink by formatting calendarEventId into a single
 * string-resource URL template.
 */
package io.drasalio.core.common.push

import android.net.Uri
import io.drasalio.android.core.R
import io.drasalio.core.resources.AppResources

data class NewPropertyAnnouncementPushNotification(val calendarEventId: String, val res: AppResources) :
    PushNotification {
    override fun toDeeplinkUri(): Uri {
        // No branching here, so every instance maps to that one template.
        return Uri.parse(res.getString(R.string.new_calendar_event_deeplink_url, calendarEventId))
    }
}
