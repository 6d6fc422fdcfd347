package io.drasalio.mypup.domain.model.payload

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

/**
 * Request to unlock the locker of the shipment identified by [shipmentUid].
 *
 * [unlockGoal] defaults to `"PickUp"` and is always written when serialized.
 */
@Serializable
data class UnlockLockerPayload(
    val shipmentUid: String,
    @EncodeDefault
    val unlockGoal: String = "PickUp",
)
