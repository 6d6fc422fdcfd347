/*
 * A key function that ignores its item and always returns null.
 */
package io.drasalio.services.presentation.bookamenity

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
internal object NullItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
