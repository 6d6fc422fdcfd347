/*
 * Declares the pick-up point search use case, taking an optional filter text plus page and page
 * size, and returning paged pick-up points.
 */
package io.drasalio.mypup.domain.usecase

import io.drasalio.mypup.domain.model.common.PickUpPoint
import io.drasalio.shared.common.model.PagingWrapper
import io.drasalio.shared.common.usecase.UseCaseResult

interface FilterPickUpUseCase : UseCaseResult<FilterPickUpUseCase.Params, PagingWrapper<PickUpPoint>> {
    /**
     * When the caller omits size, each page requests eight points.
     */
    data class Params(val filter: String?, val page: Int, val size: Int = 8)
}
