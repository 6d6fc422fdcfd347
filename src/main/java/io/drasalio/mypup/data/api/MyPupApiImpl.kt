/*
 * MyPupApiImpl sends every MyPup call as a POST to a fixed path on a service-specific client,
 * attaching Space auth headers and a serialized payload object. Each response body goes through
 * handleError. It first decodes the body to check the success flag, then decodes it again either
 * as the expected DTO or as an error DTO that resolveMyPupError maps to a MyPupErrorResult.
 * getSingleShipment is the one composite call: it chains up to four single-item lookups through
 * getShipmentForUrl and stops at the first one that succeeds.
 */
package io.drasalio.mypup.data.api

import io.ktor.client.HttpClient
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.drasalio.core.domain.errors.MyPupErrorResult
import io.drasalio.mypup.domain.model.MyPupApiUrl
import io.drasalio.mypup.domain.model.dto.CreateOrGetDto
import io.drasalio.mypup.domain.model.dto.GetAccountPickUpPointDto
import io.drasalio.mypup.domain.model.dto.GetPickUpPointDto
import io.drasalio.mypup.domain.model.dto.GetShipmentAccessConfigDto
import io.drasalio.mypup.domain.model.dto.GetShipmentsDto
import io.drasalio.mypup.domain.model.dto.MyPupErrorDto
import io.drasalio.mypup.domain.model.dto.SuccessCheckDto
import io.drasalio.mypup.domain.model.payload.CreateOrGetPayload
import io.drasalio.mypup.domain.model.payload.GetAccountPickUpPointPayload
import io.drasalio.mypup.domain.model.payload.GetPickUpPointsPayload
import io.drasalio.mypup.domain.model.payload.GetShipmentAccessConfigPayload
import io.drasalio.mypup.domain.model.payload.GetShipmentsPayloadByShipmentId
import io.drasalio.mypup.domain.model.payload.GetShipmentsPayloadByUserId
import io.drasalio.mypup.domain.model.payload.SetAccountMutationConfigPayload
import io.drasalio.mypup.domain.model.payload.UnlockLockerPayload
import io.drasalio.shared.common.extension.spaceAuth
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper
import io.drasalio.shared.common.infrastructure.remote.runCatchingNetwork
import io.drasalio.shared.common.infrastructure.remote.TokenProvider
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.provider.AppInfoProvider
import io.drasalio.shared.feature.util.infrastructure.JsonIgnoringKeys
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

/**
 * Implementation of [MyPupApi] backed by Ktor HttpClient.
 *
 * Base URL is resolved from [MyPupApiUrl.debug] in debug builds,
 * [MyPupApiUrl.prod] in release builds.
 *
 * Every request automatically injects the Space auth headers via [spaceAuth].
 * All network calls are wrapped in [runCatchingNetwork].
 *
 * @param appClient Base [HttpClient].
 * @param repo Provider for Space auth headers.
 * @param appInfo Provides debug/release flag for URL selection.
 */
class MyPupApiImpl(
    appClient: HttpClient,
    private val repo: TokenProvider,
    private val appInfo: AppInfoProvider,
) : MyPupApi {
    /**
     * The lazy delegate evaluates appInfo.isDebug once and caches the chosen URL object, so a
     * later change of the flag does not switch servers for this instance.
     */
    private val proxyUrl by lazy { if (appInfo.isDebug) MyPupApiUrl.debug else MyPupApiUrl.prod }

    /** Service-specific client with [proxyUrl] baked in. */
    private val client = appClient.config {
        // DefaultRequest lets every request below give only a relative path such as
        // "/v1/Account/CreateOrGetAccount", which is resolved against proxyUrl.proxyUrl. The
        // shared appClient is left unchanged.
        install(DefaultRequest) {
            url(proxyUrl.proxyUrl)
        }
    }

    /**
     * One instance serves both decode passes in handleError.
     */
    private val json = JsonIgnoringKeys()

    /**
     * Packs the arguments into CreateOrGetPayload; the pickUpPoint argument is sent as the
     * payload's pickUpPointUid.
     */
    override suspend fun singInOrUp(
        email: String,
        firstName: String,
        lastName: String,
        pickUpPoint: String,
        phoneNumber: String,
    ): Result<CreateOrGetDto> = runCatchingNetwork {
        client.post {
            url("/v1/Account/CreateOrGetAccount")
            spaceAuth(repo)
            setBody(
                CreateOrGetPayload(
                    emailAddress = email,
                    firstName = firstName,
                    lastName = lastName,
                    pickUpPointUid = pickUpPoint,
                    phoneNumber = phoneNumber,
                )
            )
        }.handleError()
    }

    /**
     * The caller receives no data, only success or the mapped error for the given userId.
     */
    override suspend fun makeUserRemovable(userId: String): Result<Unit> = runCatchingNetwork {
        client.post {
            url("/v1/Account/SetAccountMutationConfig")
            spaceAuth(repo)
            setBody(SetAccountMutationConfigPayload(userId))
        }.handleError()
    }

    override suspend fun queryPickUpPoints(
        query: String,
        page: Int,
        size: Int,
    ): Result<PagingDtoWrapper<GetPickUpPointDto>> = runCatchingNetwork {
        client.post {
            url("/v1/PickupPoints/GetPickUpPoints")
            spaceAuth(repo)
            // The arguments are positional, so their order must match GetPickUpPointsPayload's
            // constructor. page and size are both Int, so swapping them would still compile but
            // would request the wrong page.
            setBody(
                GetPickUpPointsPayload(
                    page,
                    size,
                    query,
                    null,
                    false
                )
            )
        }.handleError()
    }

    override suspend fun getShipmentsReceive(
        userId: String,
        active: Boolean,
        page: Int,
        size: Int,
    ): Result<PagingDtoWrapper<GetShipmentsDto>> = runCatchingNetwork {
        client.post {
            url("/v1/Logistics/GetReceiveShipments")
            spaceAuth(repo)
            setBody(
                GetShipmentsPayloadByUserId(
                    userUid = userId,
                    activeShipments = active,
                    pageNo = page,
                    pageSize = size
                )
            )
        }.handleError()
    }

    /**
     * This differs from getShipmentsReceive only in the endpoint path; the payload is built the
     * same way.
     */
    override suspend fun getShipmentsDispatch(
        userId: String,
        active: Boolean,
        page: Int,
        size: Int,
    ): Result<PagingDtoWrapper<GetShipmentsDto>> =
        runCatchingNetwork {
            client.post {
                url("/v1/Logistics/GetDispatchShipments")
                spaceAuth(repo)
                setBody(
                    GetShipmentsPayloadByUserId(
                        userUid = userId,
                        activeShipments = active,
                        pageNo = page,
                        pageSize = size
                    )
                )
            }.handleError()
        }

    override suspend fun getSingleShipment(shipmentUid: String): Result<GetShipmentsDto> {
        // Looks through active and inactive receive shipments, then dispatch shipments, until one is found
        val completedResult = getShipmentForUrl("/v1/Logistics/GetReceiveShipments", true, shipmentUid)
        // Each step runs only if the previous one returned Result.Error, giving the order: active
        // receive, inactive receive, active dispatch, inactive dispatch. For example, if the
        // active receive lookup finds an empty page, it yields InvalidData and the inactive
        // receive lookup runs next. Any error, including a network or API error, falls through the
        // same way, so the caller sees only the error from the last lookup.
        val receiveResult = when (completedResult) {
            is Result.Success -> Result.Success(completedResult.data)
            is Result.Error -> getShipmentForUrl("/v1/Logistics/GetReceiveShipments", false, shipmentUid)
        }
        val dispatchResult = when (receiveResult) {
            is Result.Success -> Result.Success(receiveResult.data)
            is Result.Error -> getShipmentForUrl("/v1/Logistics/GetDispatchShipments", true, shipmentUid)
        }
        // If all four lookups fail, this returns the fourth request's result unchanged, so up to
        // four requests are made per call.
        return when (dispatchResult) {
            is Result.Success -> Result.Success(dispatchResult.data)
            is Result.Error -> getShipmentForUrl("/v1/Logistics/GetDispatchShipments", false, shipmentUid)
        }
    }

    /**
     * This asks the given endpoint for at most one shipment, filtered by shipmentUid and active
     * state, using page 1 with size 1. It then reduces the page to that single item.
     */
    private suspend fun getShipmentForUrl(url: String, active: Boolean, shipmentUid: String): Result<GetShipmentsDto> =
        runCatchingNetwork {
            val result = client.post {
                url(url)
                spaceAuth(repo)
                setBody(
                    GetShipmentsPayloadByShipmentId(
                        shipmentUid = shipmentUid,
                        activeShipments = active,
                        pageNo = 1,
                        pageSize = 1
                    )
                )
            }.handleError<PagingDtoWrapper<GetShipmentsDto>>()

            // The outer Result records whether the API call succeeded, and the inner one records
            // whether the page held an item. A successful call with no items becomes an inner
            // InvalidData error, so getSingleShipment moves on to its next lookup.
            val firstShipment: Result<Result<GetShipmentsDto>> = when (result) {
                is Result.Success -> {
                    val dto = result.data.items.firstOrNull()
                    Result.Success(
                        if (dto != null) Result.Success(dto)
                        else Result.Error<GetShipmentsDto>(MyPupErrorResult.InvalidData)
                    )
                }

                is Result.Error -> {
                    // When the error result carries page data, its first item is wrapped the same
                    // way as in the success branch and attached to the new Result.Error next to
                    // the original error.
                    val data = result.data
                    val shipment: Result<GetShipmentsDto>? = if (data != null) {
                        val dto = data.items.firstOrNull()
                        if (dto != null) Result.Success(dto)
                        else Result.Error<GetShipmentsDto>(MyPupErrorResult.InvalidData)
                    } else {
                        null
                    }
                    Result.Error(result.error, shipment)
                }
            }

            // Flattens the nested result. The inner result is returned on success; on error, only
            // firstShipment.error is kept, so a shipment attached in the error branch does not
            // reach the caller.
            when (firstShipment) {
                is Result.Success -> firstShipment.data
                is Result.Error -> Result.Error(firstShipment.error)
            }
        }

    override suspend fun getShipmentAccessPickUp(
        shipmentUid: String,
    ): Result<GetShipmentAccessConfigDto> = runCatchingNetwork {
        client.post {
            url("/v1/Logistics/GetShipmentAccessConfig")
            spaceAuth(repo)
            setBody(GetShipmentAccessConfigPayload(shipmentUid = shipmentUid))
        }.handleError()
    }

    /**
     * Sends only the shipment uid. Failures such as "UnlockFailed" or "UnlockNotAllowed" come back
     * as mapped errors through handleError.
     */
    override suspend fun unlockLocker(shipmentUid: String): Result<Unit> = runCatchingNetwork {
        client.post {
            url("/v1/Logistics/UnlockShipmentLocker")
            spaceAuth(repo)
            setBody(UnlockLockerPayload(shipmentUid))
        }.handleError()
    }

    override suspend fun getAccountPickUpPoint(
        userId: String
    ): Result<GetAccountPickUpPointDto> = runCatchingNetwork {
        client.post {
            url("/v1/Account/GetAccountPickUpPoint")
            spaceAuth(repo)
            setBody(GetAccountPickUpPointPayload(userId))
        }.handleError()
    }

    /**
     * The function is inline with a reified T, so serializer<T>() is resolved at each call site
     * from the declared return type. The body is read once as text and decoded against it. Every
     * response must therefore decode as SuccessCheckDto; if it does not, the exception leaves
     * handleError. For example, a body whose success flag is false and whose error code is
     * "UnlockFailed" becomes Result.Error(MyPupErrorResult.UnlockFailed).
     */
    private suspend inline fun <reified T> HttpResponse.handleError(): Result<T> {
        val bodyText = bodyAsText()

        val check = json.decodeFromString<SuccessCheckDto>(bodyText)
        return if (check.success) {
            Result.Success(json.decodeFromString(json.serializersModule.serializer<T>(), bodyText))
        } else {
            val error = json.decodeFromString<MyPupErrorDto>(bodyText)
            return Result.Error(
                resolveMyPupError(error.error, error.message)
            )
        }
    }

    /**
     * Codes are matched exactly, so "unlockfailed" or any unknown code falls to Other. Other
     * carries the server message, or an empty string when the message is null.
     */
    private fun resolveMyPupError(code: String, message: String?): MyPupErrorResult = when (code) {
        "UnlockFailed" -> MyPupErrorResult.UnlockFailed
        "InvalidShipmentState" -> MyPupErrorResult.InvalidShipmentState
        "InvalidData" -> MyPupErrorResult.InvalidData
        "EmailAlreadyRegistered" -> MyPupErrorResult.EmailAlreadyRegistered
        "UnlockNotAllowed" -> MyPupErrorResult.UnlockNotAllowed
        "AccessDenied" -> MyPupErrorResult.AccessDenied
        else -> MyPupErrorResult.Other(message.orEmpty())
    }
}
