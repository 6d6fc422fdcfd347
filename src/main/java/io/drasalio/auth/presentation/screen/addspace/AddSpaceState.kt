/*
 * Immutable state for entering a space code slot by slot, with loading, wrong-code, error and
 * one-shot success flags that the view model replaces through copy.
 */
package io.drasalio.auth.presentation.screen.addspace

import io.drasalio.core.presentation.base.viewmodel.VMState
import io.drasalio.shared.common.model.ErrorResult

import kotlinx.collections.immutable.PersistentList

data class AddSpaceState(
    val isLoading: Boolean = false,
    val code: PersistentList<Char?> = AddSpaceConstants.emptyCode,
    val isWrong: Boolean = false,
    val error: ErrorResult? = null,
    val submitSucceed: Boolean = false
) : VMState {
    /**
     * True when every slot is filled; it does not check which kinds of characters they are.
     */
    val mayBeTheCodeValid = code.all { it != null }
}
