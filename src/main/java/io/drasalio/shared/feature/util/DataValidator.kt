package io.drasalio.shared.feature.util

/**
 * Checks the e-mail and password fields of the forms.
 */
interface DataValidator {
    fun validateEmail(email: String): ValidationResult
    fun validatePassword(password: String): ValidationResult
    fun validatePasswords(password: String, passwordAgain: String): ValidationResult
}
