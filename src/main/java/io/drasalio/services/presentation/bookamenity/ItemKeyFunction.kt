/*
 * Turns a per-item key function into an index-based one by looking up the item in the list and
 * keying it.
 */
package io.drasalio.services.presentation.bookamenity

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
private class ItemKeyFunction(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        // An index outside the list throws here.
        val item = items[index]
        return key(item)
    }
}
