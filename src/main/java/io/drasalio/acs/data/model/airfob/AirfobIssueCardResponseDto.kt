/*
 * Deserializes a JSON object whose csn, airfob_user_id and airfob_card_id values may each be null.
 */
package io.drasalio.acs.data.model.airfob

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AirfobIssueCardResponseDto(
    val csn: String?,
    @SerialName("airfob_user_id") val userId: String?,
    @SerialName("airfob_card_id") val cardId: String?,
)
