/*
 * Implements ReportingRepository over ReportingApi. Reporting and blocking both post a
 * ReportUserBody through the same reportUser endpoint and differ only in the type value and
 * whether a reason is sent. The API's response is not used, and success is returned as a Unit
 * Result.
 */
package io.drasalio.people.data

import io.drasalio.people.api.ReportingApi
import io.drasalio.people.api.model.ReportUserBody
import io.drasalio.people.api.model.ReportUserType
import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.infrastructure.remote.runCatchingNetwork
import io.drasalio.shared.common.model.Result

internal class ReportingRepositoryImpl(
    private val api: ReportingApi
) : ReportingRepository {
    override suspend fun reportUser(
        authorId: String,
        authorName: String,
        userId: String,
        userName: String,
        reason: String
    ): Result<Unit> = runCatchingNetwork {
        api.reportUser(
            data = ReportUserBody(
                type = ReportUserType.REPORT.value,
                authorId = authorId,
                authorName = authorName,
                userId = userId,
                userName = userName,
                reason = reason
            )
        )
        // Reached only if the API call did not throw, so success means the request returned.
        Unit.toSuccess()
    }

    override suspend fun blockUser(
        authorId: String,
        authorName: String,
        userId: String,
        userName: String
    ): Result<Unit> = runCatchingNetwork {
        // No reason is passed here, so ReportUserBody's default for reason is sent.
        api.reportUser(
            data = ReportUserBody(
                type = ReportUserType.BLOCK.value,
                authorId = authorId,
                authorName = authorName,
                userId = userId,
                userName = userName
            )
        )
        Unit.toSuccess()
    }
}
