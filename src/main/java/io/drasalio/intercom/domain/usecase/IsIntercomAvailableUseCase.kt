/*
 * Use-case contract that answers, as a Boolean result, whether Intercom can be used.
 */
package io.drasalio.intercom.domain.usecase

import io.drasalio.shared.common.usecase.UseCaseResultNoParams

interface IsIntercomAvailableUseCase : UseCaseResultNoParams<Boolean>
