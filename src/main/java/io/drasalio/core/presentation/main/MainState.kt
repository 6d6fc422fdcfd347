package io.drasalio.core.presentation.main

import io.drasalio.core.presentation.base.viewmodel.VMState

/**
 * MainViewModel keeps no screen state of its own: what it has to say goes out as MainEvent.
 */
data object MainState : VMState
