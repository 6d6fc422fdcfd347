/*
 * cloneTyped makes a shallow copy; toArrayList only casts, requiring an actual ArrayList.
 */
package io.drasalio.core.extensions

import java.util.ArrayList

fun <T> ArrayList<T>.cloneTyped(): ArrayList<T> = clone() as ArrayList<T>

fun <T> List<T>.toArrayList(): ArrayList<T> {
    return this as ArrayList<T>
}
