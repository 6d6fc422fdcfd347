/*
 * Declares the suspending calls for pick-up points, user accounts and shipments, each returning
 * its DTO inside a Result wrapper rather than bare. List calls take page and size and return a
 * PagingDtoWrapper.
 */
package io.drasalio.mypup.data.api

import io.drasalio.mypup.domain.model.dto.CreateOrGetDto
import io.drasalio.mypup.domain.model.dto.GetAccountPickUpPointDto
import io.drasalio.mypup.domain.model.dto.GetPickUpPointDto
import io.drasalio.mypup.domain.model.dto.GetShipmentAccessConfigDto
import io.drasalio.mypup.domain.model.dto.GetShipmentsDto
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper
import io.drasalio.shared.common.model.Result

interface MyPupApi {

    suspend fun queryPickUpPoints(query: String, page: Int, size: Int): Result<PagingDtoWrapper<GetPickUpPointDto>>

    suspend fun makeUserRemovable(userId: String): Result<Unit>

    /**
     * Takes every account field plus a pick-up point identifier in one call and returns a
     * CreateOrGetDto.
     */
    suspend fun singInOrUp(
        email: String,
        firstName: String,
        lastName: String,
        pickUpPoint: String,
        phoneNumber: String
    ): Result<CreateOrGetDto>

    suspend fun getAccountPickUpPoint(userId: String): Result<GetAccountPickUpPointDto>

    /**
     * Shipment calls from here on are keyed by shipmentUid, except the two listings, which take a
     * userId.
     */
    suspend fun getSingleShipment(shipmentUid: String): Result<GetShipmentsDto>

    suspend fun unlockLocker(shipmentUid: String): Result<Unit>

    suspend fun getShipmentsDispatch(
        userId: String,
        active: Boolean,
        page: Int,
        size: Int
    ): Result<PagingDtoWrapper<GetShipmentsDto>>

    /**
     * Takes the same parameters and returns the same paged type as getShipmentsDispatch.
     */
    suspend fun getShipmentsReceive(
        userId: String,
        active: Boolean,
        page: Int,
        size: Int
    ): Result<PagingDtoWrapper<GetShipmentsDto>>

    suspend fun getShipmentAccessPickUp(shipmentUid: String): Result<GetShipmentAccessConfigDto>
}
