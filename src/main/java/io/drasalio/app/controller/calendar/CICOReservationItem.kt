/*
 * Calendar list row for a Reservation, labelled as a booking with a red marker and the amenity's
 * localized title. Its holder returns null for both dates, so the shared binding in
 * CalendarViewHolder hides the time label.
 */
package io.drasalio.app.controller.calendar

import android.view.View
import io.drasalio.app.model.model.booking.Reservation
import io.drasalio.app.model.utilities.Localization
import io.drasalio.drasalio2.R
import java.util.Date

class CICOReservationItem(val data: Reservation) : CalendarItem<CICOReservationItem, CICOReservationItem.ViewHolder>() {

    override fun getViewHolder(view: View): ViewHolder = ViewHolder(view)

    /**
     * A separate view type id keeps these holders apart from ReservationItem's, although both use
     * the same layout.
     */
    override fun getType(): Int = R.id.calendar_list_cico_reservation_item

    class ViewHolder(view: View) : CalendarItem.CalendarViewHolder<CICOReservationItem>(view) {

        override val titleText: String?
            get() = Localization.getLocaleString(item.data.amenity?.title)

        override val typeTextRes: Int
            get() = R.string.title_booking

        override val typeColorRes: Int
            get() = R.attr.colorRed

        override val startDate: Date?
            get() = null

        override val endDate: Date?
            get() { return null }
    }
}
