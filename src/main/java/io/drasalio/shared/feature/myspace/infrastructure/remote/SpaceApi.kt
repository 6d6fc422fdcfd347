/*
 * Declares the suspending remote calls for spaces. They list the user's spaces page by page, load
 * one space's data, settings, entrances, details, units and events, and create a provisioned
 * invitation. Every call returns a Result. Offset and count page the results of the list calls.
 */
package io.drasalio.shared.feature.myspace.infrastructure.remote

import io.drasalio.shared.common.data.model.CommandResponseDto
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper
import io.drasalio.shared.common.infrastructure.model.SpaceUnitDto
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.myspace.domain.model.SpaceData
import io.drasalio.shared.feature.myspace.domain.model.SpaceDetails
import io.drasalio.shared.feature.myspace.domain.model.SpaceEntranceDto
import io.drasalio.shared.feature.myspace.domain.model.SpaceEvent
import io.drasalio.shared.feature.myspace.domain.model.SpaceInfo
import io.drasalio.shared.feature.myspace.domain.model.SpaceSettings
import kotlinx.datetime.Instant

interface SpaceApi {
    /**
     * Callers that omit notState send DEACTIVATED for it, and spaceLabelFilter is passed as given
     * with each page request.
     */
    suspend fun getMySpaces(
        spaceLabelFilter: String,
        offset: Int,
        count: Int,
        notState: String = "DEACTIVATED",
    ): Result<PagingDtoWrapper<SpaceInfo>>

    suspend fun getSpace(spaceId: String): Result<SpaceData>

    suspend fun getSpaceSettings(spaceId: String): Result<SpaceSettings>

    suspend fun getSpaceEntrances(spaceId: String): Result<PagingDtoWrapper<SpaceEntranceDto>>

    suspend fun getSpaceDetails(spaceId: String): Result<SpaceDetails>

    suspend fun getSpaceUnitById(
        spaceId: String,
        unitId: String,
    ): Result<SpaceUnitDto>

    /**
     * start and end default to null, so callers may give neither bound, one or both. Offset and
     * count page the matching events.
     */
    suspend fun getSpaceEvents(
        spaceId: String,
        start: Instant? = null,
        end: Instant? = null,
        offset: Int,
        count: Int,
    ): Result<PagingDtoWrapper<SpaceEvent>>

    /**
     * This looks up a single event by id but still returns a paged wrapper, so callers read the
     * event out of that wrapper.
     */
    suspend fun getSpaceEventById(
        spaceId: String,
        eventId: String,
    ): Result<PagingDtoWrapper<SpaceEvent>>

    /**
     * All seven arguments are required and go into one invitation command, including the sendEmail
     * flag.
     */
    suspend fun createProvisionedInvitation(
        permissionTargetId: String,
        userTemplate: String,
        email: String,
        firstName: String,
        lastName: String,
        language: String,
        sendEmail: Boolean,
    ): Result<CommandResponseDto>
}
