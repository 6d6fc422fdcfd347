package io.drasalio.auth.presentation.screen.singIn

import androidx.compose.runtime.Composable
import io.drasalio.shared.common.presentation.topbar.TopAppBarBackArrow

// Top bar content of the sign-in screen: a back arrow that reports OnBackClick.
internal class SignInScreenSignInScreenClosure1x1(
    private val onIntent: (SignInIntent) -> Unit,
) {
    /**
     * Operator invoke lets this instance stand in for a composable lambda, so the top bar can call
     * it directly.
     */
    @Composable
    operator fun invoke() {
        // Each back-arrow click sends one OnBackClick intent to onIntent.
        TopAppBarBackArrow({ onIntent(SignInIntent.OnBackClick) })
    }
}
