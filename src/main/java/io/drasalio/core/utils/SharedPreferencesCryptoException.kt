/*
 * Carries messages about encrypted preference resets, sent as handled exceptions.
 */
package io.drasalio.core.utils

internal class SharedPreferencesCryptoException(message: String) : Exception(message)
