package io.drasalio.shared.common.extension

import java.text.Collator

/**
 * Sorts elements in the collection according to natural sort order of the value returned by specified [selector] function
 *
 * Locale aware sorting
 */
fun <T> Iterable<T>.currentLocaleSortedBy(selector: (T) -> String): List<T> {
    // Uses the default locale at the time of the call. A new collator is made for each call.
    val collator = Collator.getInstance()
    return sortedWith { o, o1 ->
        collator.compare(selector(o), selector(o1))
    }
}
