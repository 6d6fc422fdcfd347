/*
 * View model state: the stepsSeen flag for the graph, false at first.
 */
package io.drasalio.premoving.presentation

import io.drasalio.shared.common.viewmodel.VmState

internal data class PremovingFragmentState(
    val stepsSeen: Boolean = false
) : VmState
