/*
 * Declares the calls scoped to one space: the current session's permissions, returned as a paged
 * wrapper, and that space's access settings, each returned inside Result.
 */
package io.drasalio.shared.common.api

import io.drasalio.shared.common.data.model.AcsSpaceSettingsDto
import io.drasalio.shared.common.data.model.PermissionDto
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper
import io.drasalio.shared.common.model.Result

interface CoreApi {
    suspend fun getPermissions(spaceId: String):
        Result<PagingDtoWrapper<PermissionDto>>

    suspend fun getAcsSpaceSettings(spaceId: String):
        Result<AcsSpaceSettingsDto>
}
