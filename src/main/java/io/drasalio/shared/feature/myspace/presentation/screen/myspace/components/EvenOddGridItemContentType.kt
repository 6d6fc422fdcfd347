package io.drasalio.shared.feature.myspace.presentation.screen.myspace.components

class EvenOddGridItemContentType<T>(
    private val items: List<T>
) : (Int) -> Any? {
    // The item is looked up, but no content type is given for it.
    override fun invoke(index: Int): Any? {
        // Kept for its bounds check: an index outside items still throws.
        items[index]
        return null
    }
}
