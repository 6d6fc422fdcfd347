/*
 * Loads one page of the user's spaces for the shared paging base. It passes the page's offset and
 * count, together with a fixed optional filter, to GetMySpacesUseCase.
 */
package io.drasalio.core.presentation.spaceswitching.paging

import io.drasalio.core.presentation.paging.BasePagingProvider
import io.drasalio.core.presentation.paging.PagingParams
import io.drasalio.shared.common.domain.useCase.GetMySpacesUseCase
import io.drasalio.shared.common.model.PagingWrapper
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.myspace.domain.model.SpaceInfo

class SpacePagingProvider(
    private val filter: String?,
    private val getMySpaces: GetMySpacesUseCase
) : BasePagingProvider<SpaceInfo> {

    override suspend fun fetchData(paging: PagingParams): Result<PagingWrapper<SpaceInfo>> {
        // The use case's Result is returned unchanged, so failures reach the paging base as they
        // are. The filter is a constructor value, so changing it needs a new provider.
        return getMySpaces(GetMySpacesUseCase.Params(paging.offset, paging.count, filter))
    }
}
