/*
 * Validates phone numbers with libphonenumber, treating unparseable input as invalid.
 */
package io.drasalio.core.utils

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil

class AndroidPhoneNumberValidator : PhoneNumberValidator {
    /**
     * A blank prefix fails at once; otherwise the prefix and number are joined, so "+1" and "555"
     * become "+1555".
     */
    override fun validate(prefix: String, number: String): Boolean =
        if (prefix.isBlank()) {
            false
        } else {
            val wholeNumber = "${prefix}$number"
            validate(wholeNumber)
        }

    override fun validate(wholeNumber: String): Boolean =
        try {
            PhoneNumberUtil.getInstance().run {
                // With a null region the number must carry its own international prefix, and input
                // that cannot be parsed throws NumberParseException, giving false.
                isValidNumber(parse(wholeNumber, null))
            }
        } catch (e: NumberParseException) {
            false
        }
}
