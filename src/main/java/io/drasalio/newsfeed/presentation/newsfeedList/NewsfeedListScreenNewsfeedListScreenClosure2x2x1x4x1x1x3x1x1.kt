/*
 * Click handler bound to one calendar event, which forwards that event to the screen as a
 * calendar-event click intent.
 */
package io.drasalio.newsfeed.presentation.newsfeedList

import io.drasalio.newsfeed.presentation.model.CalendarEventViewItem

internal class NewsfeedListScreenNewsfeedListScreenClosure2x2x1x4x1x1x3x1x1(
    private val onIntent: (NewsfeedListIntent) -> Unit,
    private val calendarEvent: CalendarEventViewItem
) : () -> Unit {

    override fun invoke() {
        onIntent(NewsfeedListIntent.OnCalendarEventClick(calendarEvent))
    }
}
