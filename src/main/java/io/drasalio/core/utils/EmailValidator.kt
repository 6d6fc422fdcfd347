/*
 * Abstraction for checking whether a string is a valid email address.
 */
package io.drasalio.core.utils

interface EmailValidator {
    fun validate(email: String): Boolean
}
