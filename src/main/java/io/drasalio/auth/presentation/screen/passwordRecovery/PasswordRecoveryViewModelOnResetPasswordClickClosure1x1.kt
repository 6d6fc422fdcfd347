/*
 * Suspend body for the reset-password click: it calls resetPassword only when validateFields
 * returns true, and it ignores the scope it receives.
 */
package io.drasalio.auth.presentation.screen.passwordRecovery

import kotlinx.coroutines.CoroutineScope

internal class PasswordRecoveryViewModelOnResetPasswordClickClosure1x1(
    private val model: PasswordRecoveryViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (model.validateFields()) {
            model.resetPassword()
        }
    }

}
