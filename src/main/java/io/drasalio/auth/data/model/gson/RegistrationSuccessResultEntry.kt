/*
 * Gson registration result: a code and whether confirmation is required, read from
 * confirmation_required.
 */
package io.drasalio.auth.data.model.gson

import com.google.gson.annotations.SerializedName

data class RegistrationSuccessResultEntry(
        @SerializedName("code") val code: String,
        @SerializedName("confirmation_required") val isConfirmationNeeded: Boolean
)
