package io.drasalio.shared.feature.packages.bringme.presentation.screen.mypackages

// Maps a list index to the key of the item at that position.
class ItemKeyLambda<T>(
    private val key: (item: T) -> Any,
    private val items: List<T>,
) : (Int) -> Any {
    /**
     * Throws IndexOutOfBoundsException when index falls outside items.
     */
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
