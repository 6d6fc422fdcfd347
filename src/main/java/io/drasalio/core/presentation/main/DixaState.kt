package io.drasalio.core.presentation.main

import io.drasalio.core.presentation.base.viewmodel.VMState

/**
 * Whether the support launcher shows, and its distance from the bottom in pixels.
 */
data class DixaState(
    val isVisible: Boolean = false,
    val bottomPadding: Int = 0,
) : VMState
