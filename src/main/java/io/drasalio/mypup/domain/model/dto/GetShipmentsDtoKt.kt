/*
 * Maps a decoded shipment record to the ShipmentOverview domain model, picking a display name from
 * several optional fields and turning the state code string into a status.
 */
@file:JvmName("GetShipmentsDtoKt")

package io.drasalio.mypup.domain.model.dto

import io.drasalio.mypup.domain.model.ShipmentStatus
import io.drasalio.mypup.domain.model.common.ShipmentOverview

/**
 * First non-null of reference number, description, case number, sender name and address name; null
 * only when all of them are null.
 */
val GetShipmentsDto.name: String?
    get() = referenceNo
        ?: description
        ?: referenceCaseNo
        ?: fromUserName
        ?: fromAddress?.name

val GetShipmentsDto.from: String?
    get() = fromUserName ?: fromAddress?.name

fun GetShipmentsDto.toDomain(): ShipmentOverview {
    return ShipmentOverview(
        uid = this.shipmentUid,
        name = this.name,
        lockerName = this.bookedLockerName,
        status = shipmentStatusFrom(this.stateCode)
    )
}

/**
 * Any other code, including WaitForReceiver, falls back to TRANSIT; only ReadyForPickup, Received
 * and Cancelled give other statuses.
 */
fun shipmentStatusFrom(name: String): ShipmentStatus {
    return when(name) {
        "Initial" -> ShipmentStatus.TRANSIT
        "Registered" -> ShipmentStatus.TRANSIT
        "LockerAssigned" -> ShipmentStatus.TRANSIT
        "WaitForPriorReady" -> ShipmentStatus.TRANSIT
        "WaitForDropoff" -> ShipmentStatus.TRANSIT
        "Arrived" -> ShipmentStatus.TRANSIT

        "ReadyForPickup" -> ShipmentStatus.READY
        "WaitForReceiver" -> ShipmentStatus.TRANSIT

        "Received" -> ShipmentStatus.PICKED

        "Cancelled" -> ShipmentStatus.CANCELLED

        else -> ShipmentStatus.TRANSIT
    }
}
