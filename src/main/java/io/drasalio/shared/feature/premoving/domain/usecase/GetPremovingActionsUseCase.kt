/*
 * Contract for reading the full list of premoving actions, taking no parameters.
 */
package io.drasalio.shared.feature.premoving.domain.usecase

import io.drasalio.shared.common.usecase.UseCaseResultNoParams
import io.drasalio.shared.feature.premoving.domain.model.PremovingAction

interface GetPremovingActionsUseCase : UseCaseResultNoParams<List<PremovingAction>>
