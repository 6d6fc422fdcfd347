/*
 * Contract taking the skipped PremovingAction and returning a Unit Result.
 */
package io.drasalio.shared.feature.premoving.domain.usecase

import io.drasalio.shared.common.usecase.UseCaseResult
import io.drasalio.shared.feature.premoving.domain.model.PremovingAction

interface PremovingActionSkippedUseCase : UseCaseResult<PremovingAction, Unit>
