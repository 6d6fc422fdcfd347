/*
 * Handles a completed swipe on the calendar list. Rows that aren't ReservationItems are ignored;
 * for the rest, the fragment tries to cancel that reservation.
 */
package io.drasalio.app.controller.calendar

import com.mikepenz.fastadapter_extensions.swipe.SimpleSwipeCallback

class MyCalendarFragmentOnViewCreatedSetupSwipeToCancelReservationItemSwipeCallbackClosure(private val fragment: MyCalendarFragment) : SimpleSwipeCallback.ItemSwipeCallback {

    override fun itemSwiped(position: Int, direction: Int) {
        val item = fragment.fastItemAdapter.getItem(position) as? CalendarItem<*, *> ?: return
        val reservation = (item as? ReservationItem)?.data ?: return

        fragment.tryCancelReservation(reservation)

        // Rebinds the row at that position once the cancel attempt has been made.
        fragment.fastItemAdapter.notifyItemChanged(position)
    }
}
