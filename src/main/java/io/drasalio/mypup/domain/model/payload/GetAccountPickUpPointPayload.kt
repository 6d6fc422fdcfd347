/*
 * Serializable payload holding a single userUid string, which must be non-null.
 */
package io.drasalio.mypup.domain.model.payload

import kotlinx.serialization.Serializable

@Serializable
data class GetAccountPickUpPointPayload(
    val userUid: String
)
