package io.drasalio.auth.presentation.screen.signUp

import io.drasalio.shared.common.viewmodel.VmState

/**
 * The sign-up form: e-mail, password and its confirmation, each with its error text (null when
 * there is none), and whether Google and Facebook sign-up are offered.
 */
data class SignUpState(
    val isLoading: Boolean = false,
    val isSsoSupported: Boolean = false,
    val email: String = "",
    val emailError: String? = null,
    val password: String = "",
    val passwordError: String? = null,
    val passwordConfirm: String = "",
    val passwordConfirmError: String? = null,
) : VmState
