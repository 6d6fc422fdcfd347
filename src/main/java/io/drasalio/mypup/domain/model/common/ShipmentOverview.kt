/*
 * Summarises a shipment for listing and derives from its status whether it is still active. As a
 * plain class rather than a data class, it compares by reference.
 */
package io.drasalio.mypup.domain.model.common

import io.drasalio.mypup.domain.model.ShipmentStatus

class ShipmentOverview(
    val uid: String,
    val name: String?,
    val lockerName: String?,
    val status: ShipmentStatus,
) {
    /**
     * READY and TRANSIT count as active; PICKED and CANCELLED do not. Because the when lists every
     * status, adding a status stops compilation until it is mapped here.
     */
    fun isActive(): Boolean {
        return when (status) {
            ShipmentStatus.READY -> true
            ShipmentStatus.PICKED -> false
            ShipmentStatus.TRANSIT -> true
            ShipmentStatus.CANCELLED -> false
        }
    }
}
