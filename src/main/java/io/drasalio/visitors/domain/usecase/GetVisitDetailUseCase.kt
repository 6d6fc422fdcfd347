/*
 * A use case contract that looks up one visit's detail by its id string.
 */
package io.drasalio.visitors.domain.usecase

import io.drasalio.shared.common.usecase.UseCaseResult
import io.drasalio.visitors.presentation.model.VisitDetail

interface GetVisitDetailUseCase : UseCaseResult<String, VisitDetail>
