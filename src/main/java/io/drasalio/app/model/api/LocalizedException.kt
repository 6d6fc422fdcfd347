/*
 * Exception whose localized message is its raw text, with no string-resource lookup.
 */
package io.drasalio.app.model.api

class LocalizedException(override var message: String) : Exception(message) {

    override fun getLocalizedMessage(): String {
        return message
    }
}
