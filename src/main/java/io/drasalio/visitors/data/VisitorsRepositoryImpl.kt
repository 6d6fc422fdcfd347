/*
 * Implements the visitor repository over a remote visits API, turning its responses into the
 * screen models and the app's Result type. Settings are read when each method runs: the session
 * token for every request, and the space, user and first tenant when a visit is created. Requests
 * run through runCatchingNetwork, and both its Success and Error results may carry response data,
 * which is mapped the same way in each branch. Create and update responses carry a request id that
 * is handed to the event feedback use case before the method returns.
 */
package io.drasalio.visitors.data

import androidx.paging.PagingSource
import io.drasalio.core.extensions.buildAuthToken
import io.drasalio.shared.common.domain.useCase.AwaitEventFeedbackUseCase
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.infrastructure.remote.runCatchingNetwork
import io.drasalio.shared.common.extension.getOrNull
import io.drasalio.shared.common.extension.toEmptyResult
import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import io.drasalio.visitors.data.api.VisitorsApi
import io.drasalio.visitors.data.model.dto.toDto
import io.drasalio.visitors.data.model.payload.CreateVisitPayload
import io.drasalio.visitors.data.model.payload.UpdatePayload
import io.drasalio.visitors.domain.VisitorsRepository
import io.drasalio.visitors.domain.model.VisitorStatus
import io.drasalio.visitors.presentation.model.VisitDetail
import io.drasalio.visitors.presentation.model.VisitInfo
import io.drasalio.visitors.presentation.model.VisitorInfo
import java.time.ZonedDateTime

internal class VisitorsRepositoryImpl(
    private val api: VisitorsApi,
    private val settings: SettingsRepository,
    private val awaitEvent: AwaitEventFeedbackUseCase
) : VisitorsRepository {
    
    /**
     * Builds a new paging source on each call, with the host id taken from the current user; if no
     * user id is stored, orEmpty passes an empty host id.
     */
    override fun getHostVisits(): PagingSource<*, VisitInfo.Item> = VisitorListPagingSource(
        api = api,
        settings = settings,
        hostId = settings.userId.orEmpty()
    )
    
    override suspend fun getVisitDetail(id: String): Result<VisitDetail> {
        // The raw response is wrapped with toSuccess here, so the when below only has to handle
        // Success or Error.
        val result = runCatchingNetwork {
            api.getVisitById(id, getToken()).toSuccess()
        }
        // Both branches take the id from the argument rather than the response, and map started to
        // start and the two comments to visitorMessage and conciergeMessage.
        return when (result) {
            is Result.Success -> Result.Success(
                VisitDetail(
                    id = id,
                    email = result.data.email,
                    start = result.data.started,
                    end = result.data.end,
                    firstName = result.data.firstName,
                    lastName = result.data.lastName,
                    visitorMessage = result.data.visitorComment,
                    conciergeMessage = result.data.conciergeComment
                )
            )
            is Result.Error -> Result.Error(
                result.error,
                result.data?.let {
                    // An error that still carries response data keeps a partial VisitDetail; an
                    // error without data has null data.
                    VisitDetail(
                        id = id,
                        email = it.email,
                        start = it.started,
                        end = it.end,
                        firstName = it.firstName,
                        lastName = it.lastName,
                        visitorMessage = it.visitorComment,
                        conciergeMessage = it.conciergeComment
                    )
                }
            )
        }
    }
    
    /**
     * The response body is not read; reaching the next line after the call is what counts as
     * success.
     */
    override suspend fun cancelVisit(id: String): Result<Unit> = runCatchingNetwork<Unit> {
        api.cancelVisit(id, getToken())
        Result.Success(Unit)
    }
    
    override suspend fun createVisit(
        visitors: List<VisitorInfo>,
        start: ZonedDateTime?,
        end: ZonedDateTime?,
        visitorMessage: String?,
        conciergeMessage: String?
    ): Result<List<String>> {
        // Only the first tenant id is sent as the company; with no tenants it is null and the
        // request is still built.
        val companyId = settings.tenantsIds.firstOrNull()
        // The space and the user must both be known before a payload is built; if either is
        // missing, its own error is returned and the API is not called.
        val spaceId = settings.currentSpaceId ?: run {
            return Result.Error(SpaceErrorResult.SpaceIdNotFound)
        }
        val userId = settings.userId ?: run {
            return Result.Error(SpaceErrorResult.UserNotLoggedIn)
        }
        val payload = CreateVisitPayload(
            buildingId = spaceId,
            hostId = userId,
            companyId = companyId,
            visits = visitors.map { visitor ->
                CreateVisitPayload.VisitPayload(
                    firstName = visitor.firstName,
                    lastName = visitor.lastName,
                    email = visitor.email,
                    startAt = start,
                    endAt = end,
                    visitorMessage = visitorMessage,
                    conciergeMessage = conciergeMessage
                )
            }
        )
        return when (val result = runCatchingNetwork { api.createVisit(payload, getToken()).toSuccess() }) {
            is Result.Success -> {
                // Waits for the backend to process the request; the outcome itself is ignored
                awaitEvent(AwaitEventFeedbackUseCase.Params(result.data.requestId)).getOrNull()
                // A response with no record ids gives an empty list, so callers get a list rather
                // than null.
                Result.Success(result.data.recordIds ?: emptyList())
            }
            is Result.Error -> Result.Error(
                error = result.error,
                data = result.data?.let {
                    // Even on error, a response that has data is awaited on its request id before
                    // its record ids become the error's data.
                    awaitEvent(AwaitEventFeedbackUseCase.Params(it.requestId)).getOrNull()
                    it.recordIds ?: emptyList()
                }
            )
        }
    }
    
    /**
     * Changes the status of an existing visit with two requests: a read of the visit, then an
     * update built from it.
     */
    override suspend fun updateVisit(
        visitId: String,
        status: VisitorStatus
    ): Result<Unit> {
        // The update replaces the whole visit, so the current values are carried over
        val visit = api.getVisitById(visitId, getToken())
        // Every field except status is copied from the fetched visit; for example, a visit with
        // started 10:00 and end 12:00 is sent back with those same times, and only the status
        // changes through toDto.
        val payload = UpdatePayload(
            buildingId = visit.buildingId,
            companyId = visit.companyId,
            hostId = visit.hostId,
            firstName = visit.firstName,
            lastName = visit.lastName,
            email = visit.email,
            startAt = visit.started,
            endAt = visit.end,
            checkInTime = visit.checkInTime,
            checkOutTime = visit.checkOutTime,
            status = status.toDto(),
            visitorComment = visit.visitorComment,
            conciergeComment = visit.conciergeComment,
            accessCard = visit.accessCard,
            verifiedAt = visit.verified
        )
        val result = runCatchingNetwork {
            api.updateVisit(visitId, payload, getToken()).toSuccess()
        }
        when (result) {
            is Result.Success -> {
                // Unlike createVisit, the awaited event's outcome decides the result here, reduced
                // to Result<Unit> by toEmptyResult.
                return awaitEvent(AwaitEventFeedbackUseCase.Params(result.data.requestId)).toEmptyResult()
            }
            is Result.Error -> return Result.Error<Unit>(
                error = result.error
            ).toEmptyResult()
        }
    }
    /**
     * Yields the formatted auth token, or an empty string when no session token is stored or
     * buildAuthToken returns null; every API call in this class passes it.
     */
    private fun getToken(): String {
        val token = settings.sessionToken ?: return ""
        return token.buildAuthToken() ?: ""
    }
}
