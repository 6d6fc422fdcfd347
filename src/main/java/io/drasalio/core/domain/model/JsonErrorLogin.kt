/*
 * Gson fills these fields from the sign-in error JSON; violations and loginFailureType are null
 * when their keys are absent.
 */
package io.drasalio.core.domain.model

import com.google.gson.annotations.SerializedName

/** An error body of the sign-in endpoints. */
data class JsonErrorLogin(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("violations")
    val violations: List<Violation>?,
    @SerializedName("login_failure_type")
    val loginFailureType: String? = null,
) {
    /**
     * One rejected field: the path names it and the message says why, either possibly null.
     */
    data class Violation(
        @SerializedName("property_path")
        val propertyPath: String?,
        @SerializedName("message")
        val message: String?,
    )
}
