/*
 * Adds the padding_16dp dimension to the given height and hands the sum to the launcher bottom
 * padding use case.
 */
package io.drasalio.chat.presentation.conversation

import io.drasalio.android.core.R

internal suspend fun ConversationFragmentViewModel.updateDixaLauncherBottomPadding(height: Int) {
    updateDixaLauncherBottomPaddingUseCase(
        height + resources.getDimen(R.dimen.padding_16dp)
    )
}
