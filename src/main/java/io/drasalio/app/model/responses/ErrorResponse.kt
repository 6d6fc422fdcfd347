/*
 * Parses a backend error body and turns whichever message it carries into an exception.
 */
package io.drasalio.app.model.responses

import com.google.gson.annotations.SerializedName

import io.drasalio.app.model.api.ApiException
import io.drasalio.app.model.api.LocalizedException

class ErrorResponse {

    @SerializedName("error_message")
    var errorMessage: String? = null

    @SerializedName("error_messages")
    var errorMessages: Array<String>? = null

    @SerializedName("localized_message")
    var localizedMessage: String? = null

    /**
     * Prefers localizedMessage, then errorMessage, then the first entry of errorMessages. If all
     * three are absent, or the array is empty, it returns null.
     */
    @Throws(Exception::class)
    fun getException(): Exception? {
        return if (this.localizedMessage != null) LocalizedException(this.localizedMessage ?: "")
        else errorMessage?.let { ApiException.from(it) } ?: errorMessages?.firstOrNull()?.let { ApiException.from(it) }
    }
}
