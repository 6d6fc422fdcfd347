/*
 * Main visit screen state holding one flag, shouldShowAdded, false by default.
 */
package io.drasalio.visitors.presentation.vm

import io.drasalio.core.presentation.base.viewmodel.VMState

data class VisitMainState(
    val shouldShowAdded: Boolean = false
) : VMState
