/*
 * Collects email text updates. It clears emailError to String.EMPTY once the value is non-blank
 * and passes isEmail. Any other value leaves the current error unchanged.
 */
package io.drasalio.auth.presentation.screen.passwordRecovery

import io.drasalio.core.extensions.EMPTY
import io.drasalio.core.extensions.isEmail
import kotlinx.coroutines.flow.FlowCollector

internal class PasswordRecoveryViewModelSubscribeToEmailUpdateClosure1x1(private val model: PasswordRecoveryViewModel) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (value.isNotBlank() && value.isEmail()) {
            model.emailError.value = String.EMPTY
        }
    }

}
