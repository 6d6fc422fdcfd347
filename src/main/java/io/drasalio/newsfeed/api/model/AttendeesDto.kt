/*
 * Serializable payload holding a hit count and the nested person_entries object.
 */
package io.drasalio.newsfeed.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AttendeesDto(
    val hits: Int,
    @SerialName("person_entries") val personEntries: PersonEntriesDto
)
