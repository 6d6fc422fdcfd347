/*
 * Single-flag screen state recording whether the non-profile dialog is shown, which starts as
 * false.
 */
package io.drasalio.newsfeed.presentation.likes

import io.drasalio.core.presentation.base.viewmodel.VMState

data class LikesListState(
    val nonProfileDialogShown: Boolean
) : VMState
