package io.drasalio.auth.data.model.gson

import com.google.gson.annotations.SerializedName

/**
 * Answer to a password reset request or reset: the code of the reset process.
 */
data class TemporaryCode(
        @SerializedName("code") val code: String? = null
)
