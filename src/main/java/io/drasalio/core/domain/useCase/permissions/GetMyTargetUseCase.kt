/*
 * Declares a suspending contract that loads target and tenant data for a space id and returns
 * Result<Unit>.
 */
package io.drasalio.core.domain.useCase.permissions

import io.drasalio.shared.common.model.Result

interface GetMyTargetUseCase {
    suspend fun getTargetAndTenants(spaceId: String): Result<Unit>
}
