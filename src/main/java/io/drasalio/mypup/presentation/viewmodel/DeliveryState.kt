package io.drasalio.mypup.presentation.viewmodel

import io.drasalio.core.presentation.base.viewmodel.VMState
import io.drasalio.mypup.domain.model.common.AccountPickUpPoint
import io.drasalio.shared.common.model.ErrorResult

/**
 * Immutable snapshot of the delivery address screen's UI state.
 *
 * @property loading Whether an asynchronous operation is in progress.
 * @property error An error description if the last operation failed.
 * @property accountPickUpPoint The account's pickup point, or null if not yet loaded.
 */
data class DeliveryState(
    val loading: Boolean = true,
    val error: ErrorResult? = null,
    val accountPickUpPoint: AccountPickUpPoint? = null,
) : VMState
