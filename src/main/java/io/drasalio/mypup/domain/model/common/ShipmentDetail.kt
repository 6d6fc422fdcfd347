/*
 * Holds the full view of one shipment: a uid and a required status, plus a pick-up point, PIN
 * code, locker, name and from field, any of which may be null.
 */
package io.drasalio.mypup.domain.model.common

import io.drasalio.mypup.domain.model.ShipmentStatus

data class ShipmentDetail(
    val uid: String,
    val pickUpPoint: String?,
    val pinCode: String?,
    val status: ShipmentStatus,
    val lockerName: String?,
    val name: String?,
    val from: String?,
)
