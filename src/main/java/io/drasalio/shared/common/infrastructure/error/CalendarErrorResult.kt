/*
 * Defines the calendar failures as a sealed hierarchy of singleton cases, each handing ErrorResult
 * a fixed string resource and no throwable, so a `when` over them can be exhaustive.
 */
package io.drasalio.shared.common.infrastructure.error

import io.drasalio.shared.MR
import io.drasalio.shared.common.model.ErrorResult
import io.drasalio.shared.common.model.ErrorResult.ErrorMessage

sealed class CalendarErrorResult(
    message: ErrorMessage,
    throwable: Throwable? = null
) : ErrorResult(message, throwable) {
    data object CalendarSecurityProblem : CalendarErrorResult(ErrorMessage.Resource(MR.strings.calendar_security_problem))

    data object NoCalendarFoundOnDevice : CalendarErrorResult(ErrorMessage.Resource(MR.strings.no_calendars_found))

    /**
     * Reuses the generic not-found string, so its text does not mention calendars.
     */
    data object NoPreferredCalendarSet : CalendarErrorResult(ErrorMessage.Resource(MR.strings.error_not_found))

    data object MissingRequiredFields : CalendarErrorResult(ErrorMessage.Resource(MR.strings.missing_required_fields_calendar_event))
}
