/*
 * Reads a user's spaces and, per space, its details, entrances, settings, calendar events and
 * units from a remote HTTP API, and creates provisioned invitations. Each read method sends a GET
 * with the shared Ktor client, attaches authentication taken from the TokenProvider, adds query
 * filters or paging where needed, decodes the body into the expected type and wraps it with
 * toSuccess. Every call runs inside runCatchingNetwork, so callers get a Result. The class holds
 * no state beyond its client and provider, so the calls need no particular order.
 */
package io.drasalio.shared.feature.myspace.infrastructure.remote

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.drasalio.shared.common.data.model.CommandResponseDto
import io.drasalio.shared.common.extension.SpaceFilter
import io.drasalio.shared.common.extension.filters
import io.drasalio.shared.common.extension.offsetAndCount
import io.drasalio.shared.common.extension.spaceAuth
import io.drasalio.shared.common.extension.spaceAuthAuthToken
import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper
import io.drasalio.shared.common.infrastructure.model.SpaceUnitDto
import io.drasalio.shared.common.infrastructure.remote.TokenProvider
import io.drasalio.shared.common.infrastructure.remote.runCatchingNetwork
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.myspace.domain.model.SpaceData
import io.drasalio.shared.feature.myspace.domain.model.SpaceDetails
import io.drasalio.shared.feature.myspace.domain.model.SpaceEntranceDto
import io.drasalio.shared.feature.myspace.domain.model.SpaceEvent
import io.drasalio.shared.feature.myspace.domain.model.SpaceInfo
import io.drasalio.shared.feature.myspace.domain.model.SpaceSettings

import kotlinx.datetime.Instant

/**
 * Both dependencies are internal rather than private, so other code in the same module can reach
 * them.
 */
class SpaceApiImpl(internal val client: HttpClient, internal val provider: TokenProvider): SpaceApi {

    /**
     * This is the only request here that uses the v2 authentication path and authenticates with
     * spaceAuthAuthToken instead of spaceAuth.
     */
    override suspend fun getMySpaces(
        spaceLabelFilter: String,
        offset: Int,
        count: Int,
        notState: String,
    ): Result<PagingDtoWrapper<SpaceInfo>> =
        runCatchingNetwork {
            client.get("/api/v2/authentication/my/spaces") {
                spaceAuthAuthToken(provider)
                // Both filters go into the same request, so only spaces whose label contains
                // spaceLabelFilter and whose state differs from notState are asked for.
                filters("space_label", SpaceFilter.CONTAINS, spaceLabelFilter)
                filters("state", SpaceFilter.NOT_EQUAL, notState)
                offsetAndCount(offset, count)
            }.body<PagingDtoWrapper<SpaceInfo>>().toSuccess()
        }


    /**
     * The app-details path returns SpaceDetails, while getSpace below hits the bare space path and
     * returns SpaceData.
     */
    override suspend fun getSpaceDetails(spaceId: String): Result<SpaceDetails> =
        runCatchingNetwork {
            client.get("/api/v1/spaces/spaces/$spaceId/app-details") {
                spaceAuth(provider)
            }.body<SpaceDetails>().toSuccess()
        }

    override suspend fun getSpace(spaceId: String): Result<SpaceData> =
        runCatchingNetwork {
            client.get("/api/v1/spaces/spaces/$spaceId") {
                spaceAuth(provider)
            }.body<SpaceData>().toSuccess()
        }

    /**
     * The response is a paged wrapper, but no offset or count is sent, so the page size is
     * whatever the server chooses.
     */
    override suspend fun getSpaceEntrances(spaceId: String): Result<PagingDtoWrapper<SpaceEntranceDto>> =
        runCatchingNetwork {
            client.get("/api/v1/spaces/spaces/by-id/${spaceId}/entrances") {
                spaceAuth(provider)
            }.body<PagingDtoWrapper<SpaceEntranceDto>>().toSuccess()
        }

    override suspend fun getSpaceSettings(spaceId: String): Result<SpaceSettings> =
        runCatchingNetwork {
            client.get("/api/v1/spaces/spaces/${spaceId}/settings") {
                spaceAuth(provider)
            }.body<SpaceSettings>().toSuccess()
        }

    override suspend fun getSpaceEvents(
        spaceId: String,
        start: Instant?,
        end: Instant?,
        offset: Int,
        count: Int,
    ): Result<PagingDtoWrapper<SpaceEvent>> =
        runCatchingNetwork {
            client.get("/api/v1/spaces/spaces/${spaceId}/calendar-events") {
                spaceAuth(provider)
                // Start uses GREATER and end uses LOWER_EQUAL, so an event starting exactly at
                // start is left out, while one ending exactly at end is kept.
                filters("start_at", SpaceFilter.GREATER, start)
                filters("end_at", SpaceFilter.LOWER_EQUAL, end)
                offsetAndCount(offset, count)
            }.body<PagingDtoWrapper<SpaceEvent>>().toSuccess()
        }

    /**
     * Reuses the calendar-events listing with an equality filter on event_id instead of a
     * per-event path, so the result is still a page and the caller must take the event out of it.
     */
    override suspend fun getSpaceEventById(
        spaceId: String,
        eventId: String,
    ): Result<PagingDtoWrapper<SpaceEvent>> =
        runCatchingNetwork {
            client.get("/api/v1/spaces/spaces/${spaceId}/calendar-events") {
                spaceAuth(provider)
                filters("event_id", SpaceFilter.EQUAL, eventId)
            }.body<PagingDtoWrapper<SpaceEvent>>().toSuccess()
        }

    override suspend fun getSpaceUnitById(spaceId: String, unitId: String): Result<SpaceUnitDto> =
        runCatchingNetwork {
            client.get("/api/v1/spaces/spaces/${spaceId}/units/${unitId}") {
                spaceAuth(provider)
            }.body<SpaceUnitDto>().toSuccess()
        }

    override suspend fun createProvisionedInvitation(
        permissionTargetId: String,
        userTemplate: String,
        email: String,
        firstName: String,
        lastName: String,
        language: String,
        sendEmail: Boolean
    ): Result<CommandResponseDto> =
        runCatchingNetwork {
            // Hands all invitation fields, plus the current receiver, to a helper object and
            // returns whatever its invoke produces inside the network wrapper.
            SpaceApiImplCreateProvisionedInvitationClosure2(permissionTargetId, userTemplate, email, firstName, lastName, language, sendEmail, this).invoke()
        }
}
