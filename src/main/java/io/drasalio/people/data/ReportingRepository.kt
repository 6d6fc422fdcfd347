/*
 * Declares reporting and blocking of a user; both take author and target ids and names and return
 * a Unit Result.
 */
package io.drasalio.people.data

import io.drasalio.shared.common.model.Result

interface ReportingRepository {
    suspend fun reportUser(
        authorId: String,
        authorName: String,
        userId: String,
        userName: String,
        reason: String
    ): Result<Unit>
    suspend fun blockUser(
        authorId: String,
        authorName: String,
        userId: String,
        userName: String
    ): Result<Unit>
}
