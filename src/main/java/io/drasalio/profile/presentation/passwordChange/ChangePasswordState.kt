package io.drasalio.profile.presentation.passwordChange

import io.drasalio.shared.common.viewmodel.VmState

/**
 * The password change form: the old, new and repeated password, each with its error text (null
 * when there is none), and the dialogs that report the outcome.
 */
data class ChangePasswordState(
    val oldPassword: String = "",
    val oldPasswordError: String? = null,
    val newPassword: String = "",
    val newPasswordError: String? = null,
    val confirmPassword: String = "",
    val confirmPasswordError: String? = null,
    val isLoading: Boolean = false,
    val isShowingChangeSuccessfulDialog: Boolean = false,
    val failedDialogError: String? = null,
) : VmState
