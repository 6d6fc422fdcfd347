/*
 * Splits an expiry string, for example "1225" into month "12" and year "25".
 */
package io.drasalio.app.controller.payment

data class ExpiryDate(val month: String, val year: String) {
    companion object {
        fun fromString(input: String) = ExpiryDate(
                input.getMonth(),
                input.getYear()
        )
    }
}
