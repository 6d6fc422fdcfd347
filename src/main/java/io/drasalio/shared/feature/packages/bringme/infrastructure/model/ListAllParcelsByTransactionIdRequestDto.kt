/*
 * Serializable request data naming a user, a space and a transaction; each id is written under its
 * own snake_case JSON key.
 */
package io.drasalio.shared.feature.packages.bringme.infrastructure.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ListAllParcelsByTransactionIdRequestDto(
    @SerialName("user_id")
    val userId: String,
    @SerialName("space_id")
    val spaceId: String,
    @SerialName("transaction_id")
    val transactionId: String
)
