/*
 * Turns an (index, item) key function into the index-only form by looking up items[index] first.
 */
package io.drasalio.shared.feature.myspace.presentation.screen.myspace.components

class EvenOddGridItemKey<T>(
    private val key: (index: Int, item: T) -> Any,
    private val items: List<T>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key.invoke(index, items[index])
}
