/*
 * Parameterless use case contract yielding the unit address as a string.
 */
package io.drasalio.shared.feature.myspace.domain.usecase

import io.drasalio.shared.common.usecase.UseCaseResultNoParams

interface GetMyUnitAddressUseCase : UseCaseResultNoParams<String>
