/*
 * Parameterless use case contract yielding a Boolean result for Flexipass.
 */
package io.drasalio.shared.feature.myspace.domain.usecase

import io.drasalio.shared.common.usecase.UseCaseResultNoParams

interface IsFlexipassAvailableUseCase : UseCaseResultNoParams<Boolean>
