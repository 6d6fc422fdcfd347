package io.drasalio.shared.feature.packages.bringme.presentation.screen.mypackages

// Maps a list index to the content type of the item at that position.
class ItemContentTypeLambda<T>(
    private val contentType: (item: T) -> Any?,
    private val items: List<T>,
) : (Int) -> Any? {
    /**
     * Throws IndexOutOfBoundsException when index falls outside items.
     */
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
