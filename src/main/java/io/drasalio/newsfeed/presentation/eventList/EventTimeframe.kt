/*
 * Defines the three event list timeframes, each with a page position and a title string.
 */
package io.drasalio.newsfeed.presentation.eventList

import androidx.annotation.StringRes
import io.drasalio.android.newsfeed.R

enum class EventTimeframe(
    val pageIndex: Int,
    @StringRes val titleId: Int
) {

    ALL(0, R.string.all_events),
    THIS_MONTH(1, R.string.this_month),
    NEXT_MONTH(2, R.string.next_month);

    companion object {
        /**
         * Looks up by declaration order, not by pageIndex, so the two must stay equal; an index
         * such as 3 throws IllegalArgumentException.
         */
        fun fromPageIndex(index: Int): EventTimeframe {
            return entries.getOrNull(index) ?: throw IllegalArgumentException(
                "Invalid page index: $index"
            )
        }
    }
}
