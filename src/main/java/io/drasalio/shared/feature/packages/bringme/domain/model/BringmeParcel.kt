/*
 * Records one parcel event: who deposited the parcel, who receives it, where it is, when the event
 * happened, and the codes used to collect it.
 */
package io.drasalio.shared.feature.packages.bringme.domain.model

import kotlinx.datetime.Instant

data class BringmeParcel(
    val depositor: Depositor,
    val description: String,
    val eventType: EventType,
    val location: Location,
    val pickupCodes: PickupCodes,
    val receiver: Receiver,
    val timestamp: Instant,
    val transactionId: String
)
