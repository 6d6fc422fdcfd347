/*
 * Contract for reading the all-steps-seen flag, taking no parameters.
 */
package io.drasalio.shared.feature.premoving.domain.usecase

import io.drasalio.shared.common.usecase.UseCaseResultNoParams

interface GetAllPremovingStepsSeenUseCase : UseCaseResultNoParams<Boolean>
