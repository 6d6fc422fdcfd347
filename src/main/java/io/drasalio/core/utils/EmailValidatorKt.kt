/*
 * Deprecated string extension running the same trimmed Android email-pattern check as
 * AndroidEmailValidator.
 */
@file:JvmName("EmailValidatorKt")

package io.drasalio.core.utils

import android.util.Patterns

@Deprecated("Use EmailValidator instead", ReplaceWith("EmailValidator", "io.drasalio.core.utils"), DeprecationLevel.WARNING)
fun String.isEmailValid(): Boolean {
    return Patterns.EMAIL_ADDRESS.matcher(this.trim()).matches()
}
