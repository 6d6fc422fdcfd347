/*
 * Contract reporting whether payments are switched on for the current space.
 */
package io.drasalio.shared.feature.profile.domain.usecase

import io.drasalio.shared.common.usecase.UseCaseResultNoParams

interface GetPaymentsAvailableUseCase : UseCaseResultNoParams<Boolean>
