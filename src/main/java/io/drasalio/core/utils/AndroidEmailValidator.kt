/*
 * Checks an email against Android's built-in address pattern after trimming surrounding
 * whitespace.
 */
package io.drasalio.core.utils

import android.util.Patterns

class AndroidEmailValidator : EmailValidator {
    override fun validate(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()
}
