/*
 * Declares a parameterless use case yielding the current space's time zone.
 */
package io.drasalio.core.domain.useCase.space

import io.drasalio.shared.common.usecase.UseCaseResultNoParams

import kotlinx.datetime.TimeZone

interface GetCurrentSpaceTimeZoneUseCase : UseCaseResultNoParams<TimeZone>
