/*
 * Serializable person entry that holds just one string id field.
 */
package io.drasalio.newsfeed.api.model

import kotlinx.serialization.Serializable

@Serializable
data class PersonEntryDto(
    val id: String
)
