/*
 * Callback that reloads the calendar fragment by calling its refresh when invoked.
 */
package io.drasalio.app.controller.calendar

internal class MyCalendarFragmentTryCancelReservationClosure1x1(private val fragment: MyCalendarFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.refresh()
    }
}
