/*
 * Wraps one calendar event as a list row, with its layout and row id, and passes the event to a
 * click callback.
 */
package io.drasalio.newsfeed.presentation.newsfeedList

import io.drasalio.android.newsfeed.R
import io.drasalio.core.presentation.base.viewmodel.BaseItemViewModel
import io.drasalio.newsfeed.presentation.model.CalendarEventViewItem

class CalendarEventItemViewModel(
    val item: CalendarEventViewItem,
    val onClick: (item: CalendarEventViewItem) -> Unit
) : BaseItemViewModel() {
    override val layout: Int = R.layout.item_calendar_event
    /**
     * Derived from the event id, so equal ids give equal row ids.
     */
    override val id: Int = item.id.hashCode()

    fun containerClicked() {
        onClick(item)
    }
}
