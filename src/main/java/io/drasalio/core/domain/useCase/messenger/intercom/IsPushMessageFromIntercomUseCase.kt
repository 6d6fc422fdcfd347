/*
 * Declares a use case contract that maps a String-to-String payload to a Boolean.
 */
package io.drasalio.core.domain.useCase.messenger.intercom

import io.drasalio.shared.common.usecase.UseCaseResult

interface IsPushMessageFromIntercomUseCase : UseCaseResult<Map<String, String>, Boolean>
