package io.drasalio.core.domain.useCase.calendar

import io.drasalio.shared.common.usecase.UseCaseResultNoParams

/**
 * Determines whether auto-sync of launches to the device calendar is fully enabled and operable.
 *
 * Auto-sync is considered enabled when ALL of the following are satisfied:
 * 1. `READ_CALENDAR` permission has been granted
 * 2. `WRITE_CALENDAR` permission has been granted
 * 3. A preferred calendar ID has been stored in preferences
 *
 * Returns [Result.Success] wrapping `true` when all conditions hold, or `false` otherwise.
 * Never returns [Result.Error] - all error paths resolve to `false`.
 *
 */
interface IsCalendarAutoSyncEnabledUseCase : UseCaseResultNoParams<Boolean>
