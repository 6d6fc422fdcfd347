/*
 * Inserts one event row straight into the calendar provider. It first gets the preferred calendar
 * id, then picks the space's time zone or else the device's. It writes the row on the IO
 * dispatcher and maps the outcome to a Result.
 */
package io.drasalio.core.domain.useCase.calendar

import android.content.ContentValues
import android.content.Context
import android.provider.CalendarContract
import io.drasalio.core.domain.useCase.space.GetCurrentSpaceTimeZoneUseCase
import io.drasalio.shared.common.extension.getOrNull
import io.drasalio.shared.common.infrastructure.error.CalendarErrorResult
import io.drasalio.shared.common.model.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddEventToCalendarUseCaseImpl(
    private val context: Context,
    private val getPreferredCalendarId: GetPreferredCalendarIdUseCase,
    private val getCurrentSpaceTimeZone: GetCurrentSpaceTimeZoneUseCase,
) : AddEventToCalendarUseCase {

    override suspend fun invoke(params: AddEventToCalendarUseCase.Params): Result<Unit> {
        // A failure to get the preferred calendar is returned as is, and nothing is written.
        val calendarId = when (val id = getPreferredCalendarId()) {
            is Result.Success -> id.data
            is Result.Error -> return Result.Error(id.error)
        }
        // If the space time zone lookup fails, the device's default zone id is used.
        val timeZone = getCurrentSpaceTimeZone().getOrNull()?.id ?: java.util.TimeZone.getDefault().id
        val values = ContentValues().apply {
            put(CalendarContract.Events.CALENDAR_ID, calendarId)
            put(CalendarContract.Events.DTSTART, params.start)
            put(CalendarContract.Events.DTEND, params.end)
            put(CalendarContract.Events.TITLE, params.title)
            put(CalendarContract.Events.EVENT_TIMEZONE, timeZone)
        }
        // insert returns null when the provider rejects the row, which is reported as
        // NoPreferredCalendarSet; a missing calendar write permission throws SecurityException.
        return withContext(Dispatchers.IO) {
            try {
                context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, values)
                    ?.let { Result.Success(Unit) }
                    ?: Result.Error(CalendarErrorResult.NoPreferredCalendarSet)
            } catch (e: SecurityException) {
                Result.Error(CalendarErrorResult.CalendarSecurityProblem)
            }
        }
    }
}
