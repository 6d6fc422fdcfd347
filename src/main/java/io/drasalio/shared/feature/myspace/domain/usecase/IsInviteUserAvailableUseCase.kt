/*
 * Parameterless use case contract yielding a Boolean result for inviting users.
 */
package io.drasalio.shared.feature.myspace.domain.usecase

import io.drasalio.shared.common.usecase.UseCaseResultNoParams

interface IsInviteUserAvailableUseCase : UseCaseResultNoParams<Boolean>
