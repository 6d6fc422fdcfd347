package io.drasalio.core.extensions

/**
 * Discards any value so an expression can be used where Unit is expected.
 */
fun Any?.toUnit() {
    // do nothing
}
