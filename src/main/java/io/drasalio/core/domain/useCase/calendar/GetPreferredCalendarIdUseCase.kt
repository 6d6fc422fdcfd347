package io.drasalio.core.domain.useCase.calendar

import io.drasalio.shared.common.usecase.UseCaseResultNoParams

/** The calendar chosen for new events, while it is still on the device. */
interface GetPreferredCalendarIdUseCase : UseCaseResultNoParams<Long>
