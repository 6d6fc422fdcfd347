/*
 * Holds the welcome view-model state, which is only the debug flag and is off by default.
 */
package io.drasalio.auth.presentation.screen.welcome

import io.drasalio.core.presentation.base.viewmodel.VMState

data class WelcomeState(
    val isDebug: Boolean = false
) : VMState
