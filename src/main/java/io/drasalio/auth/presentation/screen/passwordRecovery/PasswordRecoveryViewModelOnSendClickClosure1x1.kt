/*
 * Suspend body for the send click: it calls sendEmailForPasswordReset only when validateEmail
 * returns true, and it ignores the scope it receives.
 */
package io.drasalio.auth.presentation.screen.passwordRecovery

import kotlinx.coroutines.CoroutineScope

internal class PasswordRecoveryViewModelOnSendClickClosure1x1(
    private val model: PasswordRecoveryViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (model.validateEmail()) {
            model.sendEmailForPasswordReset()
        }
    }
}
