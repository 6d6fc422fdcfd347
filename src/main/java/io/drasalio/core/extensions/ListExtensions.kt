package io.drasalio.core.extensions

import java.util.ArrayList

/**
 * The clone is shallow: both lists share the same element objects.
 */
fun <T> ArrayList<T>.cloneTyped(): ArrayList<T> = clone() as ArrayList<T>

fun <T> List<T>.toArrayList(): ArrayList<T> {
    // This is a cast when the list is already an ArrayList, otherwise a shallow copy.
    return this as? ArrayList<T> ?: ArrayList(this)
}
