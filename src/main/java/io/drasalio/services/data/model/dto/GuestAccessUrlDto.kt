/*
 * Serializable wrapper holding one required, non-null url string.
 */
package io.drasalio.services.data.model.dto

import kotlinx.serialization.Serializable

@Serializable
data class GuestAccessUrlDto(
    val url: String,
)
