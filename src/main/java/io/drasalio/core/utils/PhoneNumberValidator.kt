/*
 * Abstraction for validating a phone number, given either as a prefix with a number or as the
 * whole string.
 */
package io.drasalio.core.utils

interface PhoneNumberValidator {
    fun validate(prefix: String, number: String): Boolean
    fun validate(wholeNumber: String): Boolean
}
