/*
 * Binds one booked service to a click callback, so invoking it passes that service's itemId.
 */
package io.drasalio.services.presentation.myevents.screen

import io.drasalio.services.domain.models.BookedService

internal class MyEventsScreenBookingsClosure1x1x1(
    private val onClick: (itemId: String) -> Unit,
    private val item: BookedService,
) : () -> Unit {
    override fun invoke() {
        onClick(item.itemId)
    }
}
