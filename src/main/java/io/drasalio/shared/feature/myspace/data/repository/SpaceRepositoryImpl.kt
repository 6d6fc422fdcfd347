/*
 * Implements SpaceRepository on top of SpaceApi, mostly by forwarding calls and turning paged API
 * results into domain paging wrappers. getHasSpaces and getCurrentPortfolio are built on
 * getMySpaces rather than on their own API calls. Invitation creation is two-step: the network
 * call returns a request id, then AwaitEventFeedbackUseCase waits for that request's feedback, and
 * a plain-text "max allowed user" message becomes InvitationLimitReached. The current portfolio
 * name is read from SettingsSource and, when absent, resolved from the spaces list and written
 * back there.
 */
package io.drasalio.shared.feature.myspace.data.repository

import io.drasalio.shared.common.domain.useCase.AwaitEventFeedbackUseCase
import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper
import io.drasalio.shared.common.infrastructure.model.toDomain
import io.drasalio.shared.common.infrastructure.remote.runCatchingNetwork
import io.drasalio.shared.common.model.ErrorResult
import io.drasalio.shared.common.model.PagingWrapper
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.myspace.domain.errors.EventErrorResult
import io.drasalio.shared.feature.myspace.domain.model.Portfolio
import io.drasalio.shared.feature.myspace.domain.model.SpaceData
import io.drasalio.shared.feature.myspace.domain.model.SpaceDetails
import io.drasalio.shared.feature.myspace.domain.model.SpaceEntranceDto
import io.drasalio.shared.feature.myspace.domain.model.SpaceEvent
import io.drasalio.shared.feature.myspace.domain.model.SpaceInfo
import io.drasalio.shared.feature.myspace.domain.model.SpaceSettings
import io.drasalio.shared.feature.myspace.domain.model.SpaceUnit
import io.drasalio.shared.feature.myspace.domain.repository.SpaceRepository
import io.drasalio.shared.feature.myspace.infrastructure.remote.SpaceApi
import io.drasalio.shared.feature.util.data.source.SettingsSource
import kotlinx.datetime.Instant

class SpaceRepositoryImpl(
    private val spaceApi: SpaceApi,
    private val settingsSource: SettingsSource,
    private val awaitEvent: AwaitEventFeedbackUseCase,
) : SpaceRepository {

    override suspend fun getSpaceDetails(spaceId: String): Result<SpaceDetails> {
        return spaceApi.getSpaceDetails(spaceId)
    }

    override suspend fun getHasSpaces(): Result<Boolean> {
        // Asks for a single item from offset 0, which is enough to know whether any space exists;
        // an API error passes through unchanged.
        return getMySpaces(offset = 0, count = 1).mapData { it.list.isNotEmpty() }
    }

    override suspend fun getSpace(spaceId: String): Result<SpaceData> = spaceApi.getSpace(spaceId)

    override suspend fun getSpaceUnitById(spaceId: String, unitId: String): Result<SpaceUnit> {
        return spaceApi.getSpaceUnitById(spaceId, unitId)
            .mapData { it.toDomain() }
    }


    override suspend fun createProvisionedInvitation(
        permissionTargetId: String,
        userTemplate: String,
        email: String,
        firstName: String,
        lastName: String,
        language: String,
        sendEmail: Boolean,
    ): Result<Unit> {
        // runCatchingNetwork yields a Result; even its Error case may carry the response body,
        // which the second branch relies on.
        val result = runCatchingNetwork {
            spaceApi.createProvisionedInvitation(
                permissionTargetId = permissionTargetId,
                userTemplate = userTemplate,
                email = email,
                firstName = firstName,
                lastName = lastName,
                language = language,
                sendEmail = sendEmail,
            )
        }
        return when (result) {
            is Result.Success -> {
                // Suspends until the feedback for this request id arrives, so success is reported
                // only after the request itself is confirmed.
                val eventFeedBack = awaitEvent.invoke(
                    AwaitEventFeedbackUseCase.Params(
                        requestId = result.data.requestId
                    )
                )
                // Only a plain-text feedback message containing "max allowed user" becomes
                // InvitationLimitReached; any other feedback error, including a non-plain message,
                // is returned as is.
                if (eventFeedBack is Result.Error &&
                    eventFeedBack.error.message is ErrorResult.ErrorMessage.Plain &&
                    (eventFeedBack.error.message as ErrorResult.ErrorMessage.Plain).text.contains("max allowed user")
                ) {
                    Result.Error(error = SpaceErrorResult.InvitationLimitReached)
                } else if (eventFeedBack is Result.Error) {
                    // The feedback error is rewrapped without any data it carried.
                    Result.Error(error = eventFeedBack.error)
                } else {
                    Result.Success(Unit)
                }
            }

            is Result.Error -> {
                // Without a response body there is no request id to wait on, so the network error
                // is returned directly.
                val data = result.data
                if (data == null) {
                    Result.Error(error = result.error, data = null)
                } else {
                    val eventFeedBack = awaitEvent.invoke(
                        AwaitEventFeedbackUseCase.Params(
                            requestId = data.requestId
                        )
                    )
                    // Same limit check as the success branch, but every other outcome, including a
                    // successful or different failed feedback, returns the original network error
                    // with Unit data instead of null.
                    if (eventFeedBack is Result.Error &&
                        eventFeedBack.error.message is ErrorResult.ErrorMessage.Plain &&
                        (eventFeedBack.error.message as ErrorResult.ErrorMessage.Plain).text.contains("max allowed user")
                    ) {
                        Result.Error(error = SpaceErrorResult.InvitationLimitReached)
                    } else {
                        Result.Error(error = result.error, data = Unit)
                    }
                }
            }
        }
    }


    override suspend fun getMySpaces(
        offset: Int,
        count: Int,
        spaceLabelFilter: String?,
    ): Result<PagingWrapper<SpaceInfo>> {
        // A null filter is sent as an empty string, so the API always receives a value.
        return spaceApi.getMySpaces(
            spaceLabelFilter = spaceLabelFilter.orEmpty(),
            offset = offset,
            count = count
        ).mapData {
            // The identity mapper keeps each item as it comes from the API and only converts the
            // paging wrapper itself.
            it.toDomain { it }
        }

    }

    override suspend fun getMySpaceEntrances(spaceId: String): Result<PagingDtoWrapper<SpaceEntranceDto>> {
        return spaceApi.getSpaceEntrances(spaceId)
    }

    override suspend fun getSpaceSettings(spaceId: String): Result<SpaceSettings> {
        return spaceApi.getSpaceSettings(spaceId)
    }

    override suspend fun getSpaceEvents(
        spaceId: String,
        start: Instant,
        end: Instant,
        offset: Int,
        count: Int,
    ): Result<PagingWrapper<SpaceEvent>> {
        return spaceApi.getSpaceEvents(
            spaceId = spaceId,
            start = start,
            end = end,
            offset = offset,
            count = count,
        ).mapData { it.toDomain { it } }
    }

    override suspend fun getSpaceEventById(spaceId: String, eventId: String): Result<SpaceEvent> {
        // The API answers with a collection; only its first item is used, an empty collection
        // becomes EventNotFound, and an API error is rewrapped without its data.
        return when (val result = spaceApi.getSpaceEventById(spaceId = spaceId, eventId = eventId)) {
            is Result.Success -> result.data.items.firstOrNull()?.toSuccess()
                ?: Result.Error(error = EventErrorResult.EventNotFound)

            is Result.Error -> Result.Error(error = result.error)
        }
    }

    override suspend fun getCurrentPortfolio(): Result<Portfolio> {
        // A cached name is used when present; the fallback to "" only covers the property being
        // read a second time.
        val portfolioName = if (settingsSource.currentPortfolioName != null) {
            Result.Success(settingsSource.currentPortfolioName ?: "")
        } else {
            // Loads every space (count Int.MAX_VALUE) and takes the portfolio name of the first
            // one whose portfolio id equals currentPortfolioId. For example, id "p1" and a space
            // whose portfolio is ("p1", "North") give "North"; no match gives "", which is still
            // cached below.
            val portFolioNameResult = getMySpaces(0, Int.MAX_VALUE)
                .mapData { paging -> paging.list.find { it.portfolio.id == settingsSource.currentPortfolioId }?.portfolio?.name ?: "" }
            // Cache the resolved name only when the lookup succeeded
            if (portFolioNameResult is Result.Success) {
                // Failed lookups are not cached, so the next call queries the spaces again.
                settingsSource.currentPortfolioName = portFolioNameResult.data
            }
            portFolioNameResult
        }
        // The id comes from settings at this point, falling back to "" when unset; a failed name
        // lookup propagates as the error.
        return portfolioName
            .mapData { Portfolio(id = settingsSource.currentPortfolioId ?: "", name = it) }
    }
}
