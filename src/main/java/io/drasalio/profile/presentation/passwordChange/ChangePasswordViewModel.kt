/*
 * Runs the change-password screen. User intents arrive in applyIntent, and each field edit stores
 * the new text and clears only that field's error. A change press first validates all three
 * fields, then calls the change use case. The outcome is written back into shared state as field
 * errors, a success-dialog flag or a failure-dialog message, and dismissing the success dialog
 * emits an event.
 */
package io.drasalio.profile.presentation.passwordChange

import io.drasalio.core.domain.errors.getMessage
import io.drasalio.profile.domain.useCase.ChangePasswordUseCase
import io.drasalio.shared.common.extension.getOrNull
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.viewmodel.BaseIntentViewModel
import io.drasalio.shared.feature.util.domain.usecase.ValidatePasswordUseCase
import io.drasalio.shared.feature.util.domain.usecase.ValidatePasswordsUseCase
import io.drasalio.shared.feature.util.extension.errorMessage

class ChangePasswordViewModel(
    private val validatePassword: ValidatePasswordUseCase,
    private val validatePasswords: ValidatePasswordsUseCase,
    private val changePassword: ChangePasswordUseCase,
) : BaseIntentViewModel<ChangePasswordState, ChangePasswordIntent, ChangePasswordEvent>(
    initialState = ChangePasswordState()
) {
    override suspend fun applyIntent(intent: ChangePasswordIntent) {
        when (intent) {
            ChangePasswordIntent.OnAppeared -> initialize()
            is ChangePasswordIntent.OldPasswordChanged -> {
                // Only this field's error is cleared, so its stale message goes away while typing;
                // the other fields keep theirs until the next validation.
                update { copy(oldPassword = intent.oldPassword, oldPasswordError = null) }
            }

            is ChangePasswordIntent.NewPasswordChanged -> {
                update { copy(newPassword = intent.newPassword, newPasswordError = null) }
            }

            is ChangePasswordIntent.ConfirmPasswordChanged -> {
                update { copy(confirmPassword = intent.confirmPassword, confirmPasswordError = null) }
            }

            ChangePasswordIntent.OnChangePressed -> changePassword()
            // The success-dialog flag is not reset here; only the event is emitted.
            ChangePasswordIntent.OnSuccessDialogDismiss -> _events.emit(ChangePasswordEvent.OnPasswordChangedEvent)
            ChangePasswordIntent.OnFailedDialogDismiss -> update { copy(failedDialogError = null) }
        }
    }

    private suspend fun initialize() {

    }

    private suspend fun changePassword() {
        // Validation has already written any field errors into state, so on failure the screen
        // shows them and no loading or request starts.
        if (!validateFields()) return
        update { copy(isLoading = true) }

        // Only the old and new passwords are sent; the confirmation is checked only locally, in
        // validateFields.
        val params = ChangePasswordUseCase.Params(state.value.oldPassword, state.value.newPassword)
        when (val result = changePassword.invoke(params)) {
            is Result.Success -> {
                update {
                    copy(
                        isLoading = false,
                        oldPasswordError = null,
                        newPasswordError = null,
                        confirmPasswordError = null,
                        isShowingChangeSuccessfulDialog = true,
                    )
                }
            }

            is Result.Error -> {
                // The failure message goes to a dialog and stays in state until
                // OnFailedDialogDismiss clears it.
                update {
                    copy(
                        isLoading = false,
                        oldPasswordError = null,
                        newPasswordError = null,
                        confirmPasswordError = null,
                        failedDialogError = result.error.getMessage(),
                    )
                }
            }
        }
    }

    private suspend fun validateFields(): Boolean {
        // The message is null, meaning no error, whenever getOrNull yields null or the value has
        // no errorMessage.
        val oldPasswordError = validatePassword(state.value.oldPassword).getOrNull()?.errorMessage
        val newPasswordError = validatePassword(state.value.newPassword).getOrNull()?.errorMessage
        // This compares the new password with its confirmation, so a mismatch shows on the confirm
        // field.
        val confirmPasswordError = validatePasswords(
            ValidatePasswordsUseCase.Params(state.value.newPassword, state.value.confirmPassword)
        ).getOrNull()?.errorMessage

        update {
            copy(
                oldPasswordError = oldPasswordError,
                newPasswordError = newPasswordError,
                confirmPasswordError = confirmPasswordError,
            )
        }

        // Passes only if all three stored errors are null; for example, a new password that fails
        // validation makes this false.
        return listOf(
            state.value.oldPasswordError,
            state.value.newPasswordError,
            state.value.confirmPasswordError
        ).all { it == null }
    }

}
