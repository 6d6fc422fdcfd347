/*
 * Limits swipe-to-cancel on the calendar list by reusing the library swipe callback with the
 * cancel drawable, while deciding per row whether a swipe is allowed by looking up that row's item
 * in the fragment's adapter.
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

    /**
     * For calendar rows, the flags below allow only LEFT swipes whatever swipeDirection was given;
     * other view holders fall back to the superclass flags.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return if (viewHolder is CalendarItem.CalendarViewHolder<*>) {
            // Rows without a valid adapter position or without a CalendarItem at that position
            // are not swipeable.
            val position = viewHolder.adapterPosition
            // The position is checked against NO_POSITION before it is passed to getItem.
            val item = if (position == RecyclerView.NO_POSITION) null
                       else fragment.fastItemAdapter.getItem(position) as? CalendarItem<*, *>
            if (item != null && item.isSwipeable())
                // Drag flags are zero, so rows can never be reordered.
                makeMovementFlags(0, ItemTouchHelper.LEFT)
            else
                makeMovementFlags(0, 0)
        } else super.getMovementFlags(recyclerView, viewHolder)
    }
}
