/*
 * Serializable pair of string ids, written to JSON under the snake_case keys user_id and space_id.
 */
package io.drasalio.acs.data.model.secom

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ListDoorsRequestDto(

    @SerialName("user_id")
    val userId: String,

    @SerialName("space_id")
    val spaceId: String
)
