package io.drasalio.shared.feature.util

/**
 * Outcome of checking a form value; each Invalid case names what is wrong with it.
 */
sealed interface ValidationResult {
    data object Valid : ValidationResult

    sealed interface Invalid : ValidationResult {
        sealed interface Password : Invalid {
            data object Empty : Password
            data class TooShort(val minLength: Int) : Password
            data class TooLong(val maxLength: Int) : Password
        }

        sealed interface Passwords : Invalid {
            data object DontMatch : Passwords
        }

        sealed interface Email : Invalid {
            data object Empty : Email
            data object Invalid : Email
        }
    }
}
