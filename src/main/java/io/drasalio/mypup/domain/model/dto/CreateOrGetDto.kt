/*
 * Serializable payload pairing a userUid string with an isExisting flag.
 */
package io.drasalio.mypup.domain.model.dto

import kotlinx.serialization.Serializable

@Serializable
data class CreateOrGetDto(
    val userUid: String,
    val isExisting: Boolean,
)
