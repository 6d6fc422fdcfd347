/*
 * Writes the given ID to preferences and always reports Unit success, with no check that the
 * calendar exists or is writable; GetPreferredCalendarIdUseCaseImpl checks that on read and clears
 * a stale ID.
 */
package io.drasalio.core.domain.useCase.calendar

import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.model.Result

/** Default persisted-preference choose operation keyed by [Long] calendarId. */
class SetPreferredCalendarIdUseCaseImpl(
    private val preferences: PreferencesRepository
) : SetPreferredCalendarIdUseCase {

    override suspend operator fun invoke(params: SetPreferredCalendarIdUseCase.Params) = params.run {
        preferences.preferredCalendarId = calendarId
        Unit.toSuccess()
    }
}
