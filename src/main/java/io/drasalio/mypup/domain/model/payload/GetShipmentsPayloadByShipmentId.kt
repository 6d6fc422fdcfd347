/*
 * Serializable paged payload selecting shipments by shipment uid, with an active-shipments flag.
 */
package io.drasalio.mypup.domain.model.payload

import kotlinx.serialization.Serializable

@Serializable
data class GetShipmentsPayloadByShipmentId (
    val shipmentUid: String,
    val activeShipments: Boolean,
    val pageNo: Int,
    val pageSize: Int
)
