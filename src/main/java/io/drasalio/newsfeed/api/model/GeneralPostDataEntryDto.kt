/*
 * Wraps a single PostDataEntryDto under the serialized key post_data_entry.
 */
package io.drasalio.newsfeed.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GeneralPostDataEntryDto(
    @SerialName("post_data_entry")
    val postDataEntry: PostDataEntryDto
)
