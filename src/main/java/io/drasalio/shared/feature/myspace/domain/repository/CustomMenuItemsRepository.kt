/*
 * Internal contract for loading one space's custom menu items, looked up by space ID, as a paged
 * result.
 */
package io.drasalio.shared.feature.myspace.domain.repository

import io.drasalio.shared.common.model.PagingWrapper
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.myspace.domain.model.CustomMenuItem

internal interface CustomMenuItemsRepository {
  suspend fun getMenuItems(spaceId: String): Result<PagingWrapper<CustomMenuItem>>
}
