/*
 * Serializable paged payload selecting shipments by user uid, with an active-shipments flag.
 */
package io.drasalio.mypup.domain.model.payload

import kotlinx.serialization.Serializable

@Serializable
data class GetShipmentsPayloadByUserId (
    val userUid: String,
    val activeShipments: Boolean,
    val pageNo: Int,
    val pageSize: Int
)
