/*
 * Declares the premoving data source: suspend reads of the seen flag, the title and description
 * texts and the actions, plus writes that mark one action done or set the all-steps-seen flag,
 * each wrapped in Result.
 */
package io.drasalio.shared.feature.premoving.domain.repository

import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.premoving.domain.model.PremovingAction

interface PremovingRepository {
    suspend fun getAllStepsSeen(): Result<Boolean>
    suspend fun getTitle(): Result<String>
    suspend fun getDescription(): Result<String>
    suspend fun getWelcomeDescription(): Result<String>
    suspend fun getActions(): Result<List<PremovingAction>>
    suspend fun getActionByIndex(index: Int): Result<PremovingAction>
    suspend fun setActionAsDone(index: Int): Result<Unit>
    suspend fun setAllStepsSeen(seen: Boolean): Result<Unit>
}
