package io.drasalio.mypup.domain.model.dto

import kotlinx.serialization.Serializable

/**
 * The three booked fields have no defaults, so the input must include them, though null values are
 * accepted.
 */
@Serializable
data class GetShipmentsDto(
    val shipmentUid: String,
    val stateCode: String,
    val referenceNo: String? = null,
    val referenceCaseNo: String? = null,
    val description: String? = null,
    val fromUserName: String? = null,
    val fromAddress: AddressDto? = null,
    val bookedPupUid: String?,
    val bookedPupName: String?,
    val bookedLockerName: String?
)
