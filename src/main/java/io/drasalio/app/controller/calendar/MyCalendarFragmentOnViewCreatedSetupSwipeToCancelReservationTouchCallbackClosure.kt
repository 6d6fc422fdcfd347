/*
 * Swipe rules for the calendar list, built on SimpleSwipeCallback with the cancel drawable and the
 * item swipe callback. Calendar rows can be swiped only to the left, and only when their item is
 * marked swipeable. Other holders fall back to the base class's flags.
 */
package io.drasalio.app.controller.calendar

import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter_extensions.swipe.SimpleSwipeCallback

class MyCalendarFragmentOnViewCreatedSetupSwipeToCancelReservationTouchCallbackClosure(private val fragment: MyCalendarFragment,
                                       itemSwipeCallback: MyCalendarFragmentOnViewCreatedSetupSwipeToCancelReservationItemSwipeCallbackClosure,
                                       cancelReservationDrawable: Drawable,
                                       swipeDirection: Int)
    : SimpleSwipeCallback(itemSwipeCallback, cancelReservationDrawable, 0, swipeDirection) {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return if (viewHolder is CalendarItem.CalendarViewHolder<*>) {
            // The holder's adapter position is looked up in the fragment's adapter to read that
            // item's swipe flag.
            val item = fragment.fastItemAdapter.getItem(viewHolder.adapterPosition) as CalendarItem<*, *>
            if (item.isSwipeable())
                makeMovementFlags(0, ItemTouchHelper.LEFT)
            else
                makeMovementFlags(0, 0)
        } else super.getMovementFlags(recyclerView, viewHolder)
    }
}
