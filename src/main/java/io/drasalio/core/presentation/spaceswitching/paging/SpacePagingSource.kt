/*
 * Binds SpacePagingProvider to the offset-based paging source base and adds no behaviour of its
 * own.
 */
package io.drasalio.core.presentation.spaceswitching.paging

import io.drasalio.core.presentation.paging.BasePagingSourceOffset
import io.drasalio.shared.feature.myspace.domain.model.SpaceInfo

class SpacePagingSource(
    spacePagingProvider: SpacePagingProvider
) : BasePagingSourceOffset<SpaceInfo>(spacePagingProvider)
