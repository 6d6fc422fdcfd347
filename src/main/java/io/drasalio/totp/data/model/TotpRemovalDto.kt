/*
 * Serializable status and message strings; both keys are required and named as the properties.
 */
package io.drasalio.totp.data.model

import kotlinx.serialization.Serializable

@Serializable
data class TotpRemovalDto(
    val status: String,
    val message: String,
)
