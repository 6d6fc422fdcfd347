package io.drasalio.services.presentation.myevents.screen

// Yields null for every booking item.
object MyEventsScreenBookingsInlinedItemsDefaultClosure : (Any?) -> Nothing? {
    /**
     * Returns null whatever the item, so every booking row reports no content type.
     */
    override fun invoke(item: Any?): Nothing? = null
}
