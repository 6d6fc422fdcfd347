package io.drasalio.core.domain.useCase.calendar

import io.drasalio.core.domain.model.CalendarInfo
import io.drasalio.shared.common.usecase.UseCaseResultNoParams

/**
 * Retrieves all visible calendars on the device that the app is permitted to write to.
 *
 * "Writable" is defined as `CALENDAR_ACCESS_LEVEL >= CAL_ACCESS_CONTRIBUTOR` (Contributor or
 * Owner). This excludes read-only subscribed calendars (e.g. shared holiday calendars).
 *
 * ### Returns
 * - [Result.Success] containing the list of [CalendarInfo] objects.
 * - [Result.Error] with [CalendarErrorResult.CalendarSecurityProblem] if the READ_CALENDAR
 *   permission has not been granted.
 * - [Result.Error] with [CalendarErrorResult.NoCalendarFoundOnDevice] if the device has no
 *   accessible writable calendars.
 *
 */
interface GetWritableCalendarsUseCase: UseCaseResultNoParams<List<CalendarInfo>>
