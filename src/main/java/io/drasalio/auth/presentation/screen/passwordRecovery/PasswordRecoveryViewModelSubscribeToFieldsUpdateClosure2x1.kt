/*
 * Collects confirm-password text updates and clears confirmPasswordError to String.EMPTY on any
 * non-blank value. Blank values leave the existing error in place.
 */
package io.drasalio.auth.presentation.screen.passwordRecovery

import io.drasalio.core.extensions.EMPTY
import kotlinx.coroutines.flow.FlowCollector

internal class PasswordRecoveryViewModelSubscribeToFieldsUpdateClosure2x1(private val model: PasswordRecoveryViewModel) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (value.isNotBlank()) {
            model.confirmPasswordError.value = String.EMPTY
        }
    }

}
