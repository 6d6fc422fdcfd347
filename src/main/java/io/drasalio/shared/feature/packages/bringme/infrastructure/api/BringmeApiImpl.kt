/*
 * Fetches a user's parcels and delivery address from a remote parcel service over HTTP. A private
 * client, derived from the injected one, adds a base URL chosen by the app's debug flag to every
 * request. Each call POSTs a JSON body with the user and space ids, decodes the reply into DTOs
 * and marks it as a success, all inside runCatchingNetwork.
 */
@file:JvmName("BringmeApiKt")

package io.drasalio.shared.feature.packages.bringme.infrastructure.api

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.infrastructure.remote.runCatchingNetwork
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.packages.bringme.infrastructure.model.BringmeAddressDetailDto
import io.drasalio.shared.feature.packages.bringme.infrastructure.model.BringmeParcelDto
import io.drasalio.shared.feature.packages.bringme.infrastructure.model.DeliveryAddressRequestDto
import io.drasalio.shared.feature.packages.bringme.infrastructure.model.ListAllParcelsByTransactionIdRequestDto
import io.drasalio.shared.feature.packages.bringme.infrastructure.model.ListAllParcelsRequestDto
import io.drasalio.shared.feature.util.domain.provider.AppInfoProvider

private const val BRINGME_BASE_URL_DEBUG = "https://bringme-debug.example"
private const val BRINGME_BASE_URL_RELEASE = "https://bringme-release.example"

internal class BringmeApiImpl(
    appClient: HttpClient,
    private val appInfo: AppInfoProvider
) : BringmeApi {

    /**
     * Lazy, so isDebug is read once per instance and the chosen URL is reused for every later
     * request.
     */
    private val baseUrl: String by lazy {
        if (appInfo.isDebug) BRINGME_BASE_URL_DEBUG else BRINGME_BASE_URL_RELEASE
    }

    /**
     * config returns a separate client that keeps the injected client's setup and adds
     * DefaultRequest, so relative paths like /user/parcels resolve against baseUrl without
     * altering appClient.
     */
    private val client = appClient.config {
        install(DefaultRequest) {
            url(baseUrl)
        }
    }

    override suspend fun getAllParcelsForUser(
        userId: String,
        spaceId: String
    ): Result<List<BringmeParcelDto>> = runCatchingNetwork {
        // The reply is decoded as a list, so an empty JSON array yields an empty list wrapped as a
        // success.
        client.post("/user/parcels") {
            contentType(ContentType.Application.Json)
            setBody(
                ListAllParcelsRequestDto(
                    userId = userId,
                    spaceId = spaceId,
                )
            )
        }.body<List<BringmeParcelDto>>().toSuccess()
    }

    override suspend fun getAllParcelsByTransactionId(
        userId: String,
        spaceId: String,
        transactionId: String
    ): Result<List<BringmeParcelDto>> = runCatchingNetwork {
        // Same body shape as getAllParcelsForUser plus the transaction id, sent to a different
        // path.
        client.post("/user/parcel") {
            contentType(ContentType.Application.Json)
            setBody(
                ListAllParcelsByTransactionIdRequestDto(
                    userId = userId,
                    spaceId = spaceId,
                    transactionId = transactionId,
                )
            )
        }.body<List<BringmeParcelDto>>().toSuccess()
    }

    override suspend fun getDeliveryAddress(
        userId: String,
        spaceId: String
    ): Result<BringmeAddressDetailDto> = runCatchingNetwork {
        // The reply is decoded as a single address object rather than a list.
        client.post("/user/assets") {
            contentType(ContentType.Application.Json)
            setBody(
                DeliveryAddressRequestDto(
                    userId = userId,
                    spaceId = spaceId,
                )
            )
        }.body<BringmeAddressDetailDto>().toSuccess()
    }
}
