/*
 * A use case contract with no parameters that produces a Pager over the host's visit items.
 */
package io.drasalio.visitors.domain.usecase

import androidx.paging.Pager
import io.drasalio.shared.common.usecase.UseCaseResultNoParams
import io.drasalio.visitors.presentation.model.VisitInfo

interface GetVisitsUseCase : UseCaseResultNoParams<Pager<*, VisitInfo.Item>>
