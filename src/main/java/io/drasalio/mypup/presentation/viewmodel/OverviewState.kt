/*
 * Holds the screen state: isLoggedOut turns true after a successful logout, and error holds a
 * failure to show, or null when there is none.
 */
package io.drasalio.mypup.presentation.viewmodel

import io.drasalio.core.presentation.base.viewmodel.VMState
import io.drasalio.shared.common.model.ErrorResult

data class OverviewState(val isLoggedOut: Boolean = false, val error: ErrorResult? = null) : VMState
