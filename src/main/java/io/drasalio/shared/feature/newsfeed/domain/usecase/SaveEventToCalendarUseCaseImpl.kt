/*
 * Builds an insert intent for the system calendar from the event parameters and starts it from the
 * injected context. Success is returned as soon as startActivity returns, not when the user saves
 * the event.
 */
package io.drasalio.shared.feature.newsfeed.domain.usecase

import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.model.Result

class SaveEventToCalendarUseCaseImpl(
    private val context: Context,
) : SaveEventToCalendarUseCase {

    override suspend fun invoke(params: SaveEventToCalendarUseCase.Params): Result<Unit> {
        val intent = Intent(Intent.ACTION_INSERT)
            .apply {
                data = CalendarContract.Events.CONTENT_URI
                putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, params.eventStart)
                putExtra(CalendarContract.EXTRA_EVENT_END_TIME, params.eventEnd)
                putExtra(CalendarContract.Events.TITLE, params.eventTitle)
                putExtra(CalendarContract.Events.DESCRIPTION, params.eventDescription)
                putExtra(CalendarContract.Events.EVENT_LOCATION, params.eventLocation)
                // Required because the injected Context may not be an Activity, and starting an
                // activity from a non-Activity context without this flag throws.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

        context.startActivity(intent)

        return Unit.toSuccess()
    }

}
