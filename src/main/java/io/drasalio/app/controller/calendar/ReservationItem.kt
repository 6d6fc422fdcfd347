/*
 * Calendar list row for a Reservation, optionally paired with one occurrence of its recurring
 * event. The title, label and red marker match CICOReservationItem, but this holder supplies
 * times. For a recurring reservation, the occurrence's start and end are each passed through
 * Utilities.getDateOffsetByTimeZoneDifference together with the series start date. Otherwise the
 * reservation's own start and end are shown.
 */
package io.drasalio.app.controller.calendar

import android.view.View
import io.drasalio.app.model.model.booking.Reservation
import io.drasalio.app.model.model.booking.helpers.RecurringEventOccurrence
import io.drasalio.app.model.utilities.Localization
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.drasalio2.R
import java.util.Date

class ReservationItem(val data: Reservation,
                      val occurrence: RecurringEventOccurrence? = null)
    : CalendarItem<ReservationItem, ReservationItem.ViewHolder>() {

    override fun getViewHolder(view: View): ViewHolder = ViewHolder(view)

    override fun getType(): Int = R.id.calendar_list_reservation_item

    class ViewHolder(view: View) : CalendarItem.CalendarViewHolder<ReservationItem>(view) {

        override val titleText: String?
            get() = Localization.getLocaleString(item.data.amenity?.title)

        override val typeTextRes: Int
            get() = R.string.title_booking

        override val typeColorRes: Int
            get() = R.attr.colorRed

        override val startDate: Date?
            get() {
                // When recurringEvent is set, its startDate and the occurrence must both be
                // non-null, or the !! throws during binding; recurring reservations must therefore
                // be created with an occurrence.
                return if (item.data.recurringEvent != null) {
                    Utilities.getDateOffsetByTimeZoneDifference(
                            item.data.recurringEvent!!.startDate!!,
                            item.occurrence!!.startDate)
                } else {
                    item.data.reservationStartDate
                }
            }

        override val endDate: Date?
            get() {
                return if (item.data.recurringEvent != null) {
                    Utilities.getDateOffsetByTimeZoneDifference(
                            item.data.recurringEvent!!.startDate!!,
                            item.occurrence!!.endDate)
                } else {
                    item.data.reservationEndDate
                }
            }
    }
}
