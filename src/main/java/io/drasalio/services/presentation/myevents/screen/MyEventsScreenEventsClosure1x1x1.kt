/*
 * Binds one event to a click callback, so invoking it passes that event's postId, then its
 * eventId.
 */
package io.drasalio.services.presentation.myevents.screen

import io.drasalio.services.domain.models.MyEvent

internal class MyEventsScreenEventsClosure1x1x1(
    private val onClick: (String, String) -> Unit,
    private val item: MyEvent,
) : () -> Unit {
    override fun invoke() {
        onClick(item.postId, item.eventId)
    }
}
