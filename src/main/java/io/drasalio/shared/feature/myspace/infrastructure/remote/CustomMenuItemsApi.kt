/*
 * Declares one suspending call that fetches a space's custom menu items as a paged list wrapped in
 * a Result.
 */
package io.drasalio.shared.feature.myspace.infrastructure.remote

import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.myspace.data.model.CustomMenuItemDto

interface CustomMenuItemsApi {
    suspend fun getCustomMenuItems(
        spaceId: String,
        authToken: String,
    ): Result<PagingDtoWrapper<CustomMenuItemDto>>
}
