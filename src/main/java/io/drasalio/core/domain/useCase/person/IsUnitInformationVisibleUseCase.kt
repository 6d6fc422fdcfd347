/*
 * Declares a no-parameter use case whose result is a Boolean visibility flag.
 */
package io.drasalio.core.domain.useCase.person

import io.drasalio.shared.common.usecase.UseCaseResultNoParams

interface IsUnitInformationVisibleUseCase : UseCaseResultNoParams<Boolean>
