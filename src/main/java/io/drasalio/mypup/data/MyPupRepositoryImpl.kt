package io.drasalio.mypup.data

import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.mypup.data.api.MyPupApi
import io.drasalio.mypup.domain.MyPupRepository
import io.drasalio.mypup.domain.model.common.AccountPickUpPoint
import io.drasalio.mypup.domain.model.common.PickUpPoint
import io.drasalio.mypup.domain.model.common.ShipmentDetail
import io.drasalio.mypup.domain.model.common.ShipmentOverview
import io.drasalio.mypup.domain.model.dto.GetShipmentAccessConfigDto
import io.drasalio.mypup.domain.model.dto.GetShipmentsDto
import io.drasalio.mypup.domain.model.dto.from
import io.drasalio.mypup.domain.model.dto.name
import io.drasalio.mypup.domain.model.dto.shipmentStatusFrom
import io.drasalio.mypup.domain.model.dto.toDomain
import io.drasalio.shared.MR
import io.drasalio.shared.common.extension.getOrNull
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.ErrorResult
import io.drasalio.shared.common.model.PagingWrapper
import io.drasalio.shared.common.model.Result

class MyPupRepositoryImpl(
    private val api: MyPupApi,
    private val preferences: PreferencesRepository,
) : MyPupRepository {

    /**
     * Signs the user in or up. A newly created user is made "removable" on the backend.
     * The user uid is stored locally on success.
     */
    override suspend fun signInOrUp(
        email: String,
        firstName: String,
        lastName: String,
        pickUpPoint: String,
        phoneNumber: String,
    ): Result<Unit> {
        val signIn = api.singInOrUp(
            email = email,
            firstName = firstName,
            lastName = lastName,
            pickUpPoint = pickUpPoint,
            phoneNumber = phoneNumber,
        )

        return when (signIn) {
            is Result.Success -> {
                val response = signIn.data
                // When isExisting is false the account was just created, so it is marked
                // removable; the result of that call is not checked, and the uid is stored either
                // way.
                if (!response.isExisting) {
                    // Make a newly created user "removable"
                    api.makeUserRemovable(response.userUid)
                }

                // Save a unique identifier locally
                preferences.myPupUserId = response.userUid
                Result.Success(Unit)
            }

            is Result.Error -> return Result.Error(signIn.error, signIn.data?.let { })
        }
    }

    override suspend fun signOut() {
        // Only the local id is cleared and no API call is made, so the account still exists on the
        // backend.
        preferences.myPupUserId = null
    }

    override suspend fun filterPickUpPlaces(
        filter: String,
        page: Int,
        size: Int,
    ): Result<PagingWrapper<PickUpPoint>> = when (val result = api.queryPickUpPoints(filter, page, size)) {
        is Result.Success -> {
            val data = result.data.toDomain { it.toDomain() }
            Result.Success(data)
        }

        is Result.Error -> {
            val data = result.data?.toDomain { it.toDomain() }
            Result.Error(result.error, data)
        }
    }

    override suspend fun fetchShipments(
        userId: String,
        active: Boolean,
        isReceive: Boolean,
        page: Int,
        size: Int,
    ): Result<PagingWrapper<ShipmentOverview>> {
        // isReceive picks the received or the dispatched shipments endpoint, and both get the same
        // user, active flag and paging arguments.
        val result = if (isReceive) {
            api.getShipmentsReceive(userId, active, page, size)
        } else {
            api.getShipmentsDispatch(userId, active, page, size)
        }

        return when (result) {
            is Result.Success -> {
                val data = result.data.toDomain { it.toDomain() }
                Result.Success(data)
            }

            is Result.Error -> {
                val data = result.data?.toDomain { it.toDomain() }
                Result.Error(result.error, data)
            }
        }
    }

    override suspend fun getShipmentDetail(shipmentUid: String): Result<ShipmentDetail> {
        /*
        1. Retrieve the "Code" with "Usage": "PickUp"
        2. Get the shipment
        3. Attach the pickup code to the shipment
         */
        suspend fun GetShipmentAccessConfigDto.toShipmentDetail(): Result<ShipmentDetail> {
            // The first item whose type is "Code" and usage is "PickUp" gives the code; if there
            // is none the code stays null and the detail is still built.
            val pickUpCode = items
                .firstOrNull {
                    it.type == "Code" && it.usage == "PickUp"
                }
                ?.value

            // A failed shipment lookup loses its own error and becomes a general not-found error
            // with no data.
            return api.getSingleShipment(shipmentUid)
                .getOrNull()?.let { shipment ->
                    Result.Success(toDomain(pickUpCode, shipment))
                } ?: Result.Error(
                SpaceErrorResult.General(
                    message = ErrorResult.ErrorMessage.Resource(MR.strings.error_not_found),
                    throwable = IllegalStateException("Shipment not found"),
                ),
            )
        }
        return when (val accessResult = api.getShipmentAccessPickUp(shipmentUid)) {
            is Result.Success -> accessResult.data.toShipmentDetail()

            is Result.Error -> {
                // Access config data delivered with an error still yields the shipment, returned along with the error
                val data = accessResult.data
                if (data != null) {
                    // If the detail can still be built, it is returned as the data of an Error
                    // that keeps the access error; if it cannot, the not-found error replaces the
                    // access error.
                    when (val detail = data.toShipmentDetail()) {
                        is Result.Success -> Result.Error(
                            error = accessResult.error,
                            data = detail.data,
                        )

                        is Result.Error -> detail
                    }
                } else {
                    // With no partial access config the shipment is never fetched.
                    Result.Error(
                        error = accessResult.error,
                        data = null,
                    )
                }
            }
        }
    }

    override suspend fun unlockShipment(shipmentUid: String): Result<Unit> {
        // The API result is returned unchanged.
        return api.unlockLocker(shipmentUid)
    }

    /**
     * Fetches the pick-up point of the given account.
     */
    override suspend fun getAccountPickUpPoint(userId: String): Result<AccountPickUpPoint> {
        return when (val result = api.getAccountPickUpPoint(userId)) {
            is Result.Success -> Result.Success(result.data.toDomain())
            is Result.Error -> {
                Result.Error(
                    error = result.error,
                    data = result.data?.toDomain(),
                )
            }
        }
    }
}

/**
 * Arguments are positional, so their order must match the ShipmentDetail constructor; the state
 * code is mapped with shipmentStatusFrom and the pick-up code may be null.
 */
private fun toDomain(code: String?, info: GetShipmentsDto): ShipmentDetail = ShipmentDetail(
    info.shipmentUid,
    info.bookedPupName,
    code,
    shipmentStatusFrom(info.stateCode),
    info.bookedLockerName,
    info.name,
    info.from,
)
