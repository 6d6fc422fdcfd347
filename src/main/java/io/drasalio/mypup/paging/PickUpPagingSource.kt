/*
 * Paging source for pick-up points that adds nothing to the shared page-based base class except a
 * starting page of 1.
 */
package io.drasalio.mypup.paging

import io.drasalio.core.presentation.paging.BasePagingSourcePage
import io.drasalio.mypup.domain.model.common.PickUpPoint

class PickUpPagingSource(provider: PickUpPagingProvider): BasePagingSourcePage<PickUpPoint>(provider, INITIAL_PAGE) {

    companion object {
        private const val INITIAL_PAGE = 1
    }
}
