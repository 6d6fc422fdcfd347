/*
 * Serializable pick-up point record; both locations default to null when the input leaves them
 * out.
 */
package io.drasalio.mypup.domain.model.dto

import kotlinx.serialization.Serializable

@Serializable
data class GetPickUpPointDto(

    val pupUid: String,
    val name: String,
    val locationAddress: LocationDto? = null,
    val deliveryAddress: LocationDto? = null
) {
    /**
     * Returns deliveryAddress as is, so it is null whenever only locationAddress is set.
     */
    val address: LocationDto?
        get() {
            return deliveryAddress
        }

}
