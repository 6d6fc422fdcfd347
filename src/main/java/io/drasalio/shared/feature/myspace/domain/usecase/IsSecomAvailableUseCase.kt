/*
 * Parameterless use case contract yielding a Boolean result for Secom.
 */
package io.drasalio.shared.feature.myspace.domain.usecase

import io.drasalio.shared.common.usecase.UseCaseResultNoParams

interface IsSecomAvailableUseCase : UseCaseResultNoParams<Boolean>
