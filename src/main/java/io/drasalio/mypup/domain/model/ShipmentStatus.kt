/*
 * Lists the four shipment states. The empty companion object lets other code attach extension
 * members to it.
 */
package io.drasalio.mypup.domain.model

enum class ShipmentStatus{
    READY,
    PICKED,
    TRANSIT,
    CANCELLED;

    companion object
}
