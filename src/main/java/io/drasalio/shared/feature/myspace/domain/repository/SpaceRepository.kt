/*
 * Defines the data contract for spaces: whether the user has any, paged lists of spaces and
 * events, single lookups of spaces, events, units, details and settings, entrances, the current
 * portfolio, and provisioned invitations. Every call suspends and returns a Result, so callers
 * branch on success or error.
 */
package io.drasalio.shared.feature.myspace.domain.repository

import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper
import io.drasalio.shared.common.model.PagingWrapper
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.myspace.domain.model.Portfolio
import io.drasalio.shared.feature.myspace.domain.model.SpaceData
import io.drasalio.shared.feature.myspace.domain.model.SpaceDetails
import io.drasalio.shared.feature.myspace.domain.model.SpaceEntranceDto
import io.drasalio.shared.feature.myspace.domain.model.SpaceEvent
import io.drasalio.shared.feature.myspace.domain.model.SpaceInfo
import io.drasalio.shared.feature.myspace.domain.model.SpaceSettings
import io.drasalio.shared.feature.myspace.domain.model.SpaceUnit
import kotlinx.datetime.Instant

@Suppress("TooManyFunctions")
interface SpaceRepository {
  suspend fun getHasSpaces(): Result<Boolean>

  /**
   * Pages by offset and count; the label filter is optional and defaults to null.
   */
  suspend fun getMySpaces(
    offset: Int,
    count: Int,
    spaceLabelFilter: String? = null,
  ): Result<PagingWrapper<SpaceInfo>>

  suspend fun getSpace(spaceId: String): Result<SpaceData>

  suspend fun getCurrentPortfolio(): Result<Portfolio>

  suspend fun getSpaceEventById(
    spaceId: String,
    eventId: String,
  ): Result<SpaceEvent>

  /**
   * Events are requested for the start-to-end Instant window, then paged by offset and count.
   */
  suspend fun getSpaceEvents(
    spaceId: String,
    start: Instant,
    end: Instant,
    offset: Int,
    count: Int,
  ): Result<PagingWrapper<SpaceEvent>>

  suspend fun getSpaceUnitById(
    spaceId: String,
    unitId: String,
  ): Result<SpaceUnit>

  /**
   * Unlike the other paged calls, this returns the infrastructure DTO wrapper around entrance DTOs
   * rather than a domain PagingWrapper.
   */
  suspend fun getMySpaceEntrances(spaceId: String): Result<PagingDtoWrapper<SpaceEntranceDto>>

  suspend fun createProvisionedInvitation(
    permissionTargetId: String,
    userTemplate: String,
    email: String,
    firstName: String,
    lastName: String,
    language: String,
    sendEmail: Boolean,
  ): Result<Unit>

  suspend fun getSpaceDetails(spaceId: String): Result<SpaceDetails>

  suspend fun getSpaceSettings(spaceId: String): Result<SpaceSettings>
}
