/*
 * Declares suspending lookups, keyed by a space id, for that space's settings and a paged list of
 * permissions, each wrapped in a Result.
 */
package io.drasalio.shared.common.domain.repository

import io.drasalio.shared.common.domain.model.AcsSpaceSettings
import io.drasalio.shared.common.domain.model.Permission
import io.drasalio.shared.common.model.PagingWrapper
import io.drasalio.shared.common.model.Result

interface CoreRepository {
    suspend fun getAcsSpaceSettings(spaceId: String): Result<AcsSpaceSettings>

    @Suppress("unused")
    suspend fun getPermissions(spaceId: String): Result<PagingWrapper<Permission>>
}
