/*
 * Each field edit, button press and dialog dismissal on the password change screen becomes one of
 * these intents.
 */
package io.drasalio.profile.presentation.passwordChange

import io.drasalio.shared.common.viewmodel.VmIntent

/**
 * What the password change screen hands to its view model.
 */
sealed interface ChangePasswordIntent : VmIntent {
    data object OnAppeared : ChangePasswordIntent
    data class OldPasswordChanged(val oldPassword: String) : ChangePasswordIntent
    data class NewPasswordChanged(val newPassword: String) : ChangePasswordIntent
    data class ConfirmPasswordChanged(val confirmPassword: String) : ChangePasswordIntent
    data object OnChangePressed : ChangePasswordIntent
    /**
     * The success and failure dialogs are dismissed through separate intents.
     */
    data object OnSuccessDialogDismiss : ChangePasswordIntent
    data object OnFailedDialogDismiss : ChangePasswordIntent
}
