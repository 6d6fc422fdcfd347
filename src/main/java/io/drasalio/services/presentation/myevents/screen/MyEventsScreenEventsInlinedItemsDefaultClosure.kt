package io.drasalio.services.presentation.myevents.screen

// Yields null for every event item.
object MyEventsScreenEventsInlinedItemsDefaultClosure : (Any?) -> Nothing? {
    /**
     * Returns null whatever the item, so every event row reports no content type.
     */
    override fun invoke(item: Any?): Nothing? = null
}
