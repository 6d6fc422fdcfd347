/*
 * Holds a list of PersonEntryDto values, serialized under the key items.
 */
package io.drasalio.newsfeed.api.model

import kotlinx.serialization.Serializable

@Serializable
data class PersonEntriesDto(
    val items: List<PersonEntryDto>
)
