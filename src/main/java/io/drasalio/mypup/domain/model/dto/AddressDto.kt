/*
 * Serializable payload holding one name string, with no other fields.
 */
package io.drasalio.mypup.domain.model.dto

import kotlinx.serialization.Serializable

@Serializable
data class AddressDto(
    val name: String,
)
