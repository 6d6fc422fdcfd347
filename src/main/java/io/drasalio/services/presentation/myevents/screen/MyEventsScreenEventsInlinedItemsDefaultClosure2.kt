package io.drasalio.services.presentation.myevents.screen

// Maps a list index to the key of the event at that index.
class MyEventsScreenEventsInlinedItemsDefaultClosure2<T>(
    private val key: (item: T) -> Any,
    private val items: List<T>,
) : (Int) -> Any {
    /**
     * Throws IndexOutOfBoundsException for an index outside items, so items must be the same list
     * the indices come from.
     */
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
