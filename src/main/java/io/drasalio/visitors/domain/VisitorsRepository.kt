/*
 * The contract that the visit use cases delegate to. It serves a paged list of a host's visits and
 * handles visit detail lookup, cancellation, creation and status updates. Each operation except
 * paging suspends and returns a Result.
 */
package io.drasalio.visitors.domain

import androidx.paging.PagingSource
import io.drasalio.shared.common.model.Result
import io.drasalio.visitors.domain.model.VisitorStatus
import io.drasalio.visitors.presentation.model.VisitDetail
import io.drasalio.visitors.presentation.model.VisitInfo
import io.drasalio.visitors.presentation.model.VisitorInfo
import java.time.ZonedDateTime

interface VisitorsRepository {
    /**
     * This is not a suspend function and returns a bare PagingSource, so GetVisitsUseCaseImpl can
     * call it from a Pager factory lambda.
     */
    fun getHostVisits(): PagingSource<*, VisitInfo.Item>

    suspend fun getVisitDetail(id: String): Result<VisitDetail>

    suspend fun cancelVisit(id: String): Result<Unit>

    suspend fun createVisit(
        visitors: List<VisitorInfo>,
        start: ZonedDateTime?,
        end: ZonedDateTime?,
        visitorMessage: String?,
        conciergeMessage: String?
    ): Result<List<String>>

    suspend fun updateVisit(visitId: String, status: VisitorStatus): Result<Unit>
}
