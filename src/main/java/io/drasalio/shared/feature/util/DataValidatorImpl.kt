/*
 * Implements the form checks with fixed rules. An e-mail is trimmed and then matched against a
 * pattern, and a password must be 8 to 64 characters. A repeated password is compared only after
 * the first one passes.
 */
package io.drasalio.shared.feature.util

class DataValidatorImpl : DataValidator {

    override fun validateEmail(email: String): ValidationResult {
        val trimmed = email.trim()
        return when {
            trimmed.isEmpty() -> ValidationResult.Invalid.Email.Empty
            !EMAIL_REGEX.matches(trimmed) -> ValidationResult.Invalid.Email.Invalid
            else -> ValidationResult.Valid
        }
    }

    override fun validatePassword(password: String): ValidationResult = when {
        password.isEmpty() -> ValidationResult.Invalid.Password.Empty
        // length counts UTF-16 chars and both bounds are inclusive. So 8 and 64 pass, 7 gives
        // TooShort(8) and 65 gives TooLong(64).
        password.length < MIN_PASSWORD_LENGTH -> ValidationResult.Invalid.Password.TooShort(MIN_PASSWORD_LENGTH)
        password.length > MAX_PASSWORD_LENGTH -> ValidationResult.Invalid.Password.TooLong(MAX_PASSWORD_LENGTH)
        else -> ValidationResult.Valid
    }

    override fun validatePasswords(password: String, passwordAgain: String): ValidationResult {
        val first = validatePassword(password)
        return when {
            // A mismatch is reported only when the first password is valid on its own.
            first != ValidationResult.Valid -> first
            password != passwordAgain -> ValidationResult.Invalid.Passwords.DontMatch
            else -> ValidationResult.Valid
        }
    }

    private companion object {
        const val MIN_PASSWORD_LENGTH = 8
        const val MAX_PASSWORD_LENGTH = 64
        val EMAIL_REGEX = Regex("^[A-Za-z0-9._%+\\-]+@[A-Za-z0-9.\\-]+\\.[A-Za-z]{2,}$")
    }
}
