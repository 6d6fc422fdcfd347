/*
 * Handles the single Appeared intent by running the debug check and storing in state whether that
 * check produced true.
 */
package io.drasalio.auth.presentation.screen.welcome

import io.drasalio.core.domain.useCase.core.IsDebugUseCase
import io.drasalio.core.presentation.base.viewmodel.BaseIntentViewModel
import io.drasalio.shared.common.extension.getOrNull

internal class WelcomeViewModel(
    private val isDebug: IsDebugUseCase
) : BaseIntentViewModel<WelcomeState, WelcomeIntent>(WelcomeState()) {

    override suspend fun applyIntent(intent: WelcomeIntent) {
        when (intent) {
            WelcomeIntent.Appeared -> {
                val isDebug = isDebug.invoke().getOrNull()
                // A failed or null result counts as false, so the flag is set only by an explicit
                // true.
                updateState { it.copy(isDebug = isDebug == true) }
            }
        }
    }
}
