/*
 * Checks and cleans codes: isValid needs exactly six digits, while filterInvalid drops non-digits
 * and keeps the first six.
 */
package io.drasalio.totp.util

data object TotpCodeValidator {

    private const val MFA_CODE_LENGTH = 6

    fun isValid(code: String): Boolean {
        return code.length == MFA_CODE_LENGTH && code.all { it.isDigit() }
    }

    fun filterInvalid(code: String): String =
        code.filter { it.isDigit() }.take(MFA_CODE_LENGTH)
}
