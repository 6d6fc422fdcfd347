/*
 * Calendar list row for an EventWrapper, shown as an event with a blue marker and the wrapper's
 * title.
 */
package io.drasalio.app.controller.calendar

import android.view.View
import io.drasalio.app.model.model.event.helpers.EventWrapper
import io.drasalio.drasalio2.R
import java.util.Date

class EventItem(val data: EventWrapper) : CalendarItem<EventItem, EventItem.ViewHolder>() {

    override fun getViewHolder(view: View): ViewHolder = ViewHolder(view)

    override fun getType(): Int = R.id.calendar_list_event_item

    class ViewHolder(view: View) : CalendarItem.CalendarViewHolder<EventItem>(view) {

        override val titleText: String?
            get() = item.data.title

        override val typeTextRes: Int
            get() = R.string.title_event

        override val typeColorRes: Int
            get() = R.attr.colorBlue

        /**
         * Start and end come from the wrapped event; if the event is missing, both are null and
         * the row shows no time.
         */
        override val startDate: Date?
            get() = item.data.event?.startDate

        override val endDate: Date?
            get() = item.data.event?.endDate
    }
}
