/*
 * Wraps the given height, with no extra padding added, in Custom params for the bottom padding use
 * case.
 */
package io.drasalio.chat.presentation.conversation

import io.drasalio.core.domain.useCase.messenger.intercom.UpdateIntercomBottomPaddingUseCase

internal suspend fun ConversationFragmentViewModel.updateIntercomBottomPadding(height: Int) {
    updateIntercomBottomPaddingUseCase(
        UpdateIntercomBottomPaddingUseCase.Params.Custom(height)
    )
}
