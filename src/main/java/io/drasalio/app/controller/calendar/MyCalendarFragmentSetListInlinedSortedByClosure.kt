package io.drasalio.app.controller.calendar

import io.drasalio.app.model.model.event.helpers.EventWrapper

// Orders event wrappers by their event's start date; missing dates come first.
class MyCalendarFragmentSetListInlinedSortedByClosure<T> : Comparator<T> {

    /**
     * compareValues puts null before any date, so events without a start date sort first.
     */
    override fun compare(lhs: T, rhs: T): Int {
        return compareValues((lhs as EventWrapper).event?.startDate, (rhs as EventWrapper).event?.startDate)
    }
}
