package io.drasalio.mypup.domain.model.payload

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

/**
 * Mutation config for the account identified by [userId].
 *
 * [canRemoveManually] defaults to `true` and is always written when serialized.
 */
@Serializable
data class SetAccountMutationConfigPayload(
    val userId: String,
    @EncodeDefault
    val canRemoveManually: Boolean = true,
)
