/*
 * Intents the add-space screen sends to its view model: editing one code slot, pasting a whole
 * code, submitting, and clearing the success or error flags.
 */
package io.drasalio.auth.presentation.screen.addspace

import io.drasalio.core.presentation.base.viewmodel.VMIntent

sealed interface AddSpaceIntent: VMIntent {
    /**
     * A null char empties the slot at index.
     */
    data class UpdateDigit(val index: Int, val char: Char?) : AddSpaceIntent
    data class UpdateWholeCode(val code: String): AddSpaceIntent

    data object Submit : AddSpaceIntent
    data object DismissSubmit : AddSpaceIntent

    data object DismissError : AddSpaceIntent
}
