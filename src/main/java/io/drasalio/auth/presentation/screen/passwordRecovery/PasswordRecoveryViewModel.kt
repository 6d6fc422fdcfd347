/*
 * Drives a password-recovery screen. It requests a reset email for the typed address, then resets
 * the password using a code and email stored beforehand. Input fields and their error texts are
 * mutable state flows, and an empty error string means the field is valid. Loading state,
 * snackbars and keyboard hiding go through BaseViewModel, while one-shot results go through a
 * buffered channel exposed as a flow. setPasswordRecoveryCode and setPasswordRecoveryEmail must be
 * called before resetPassword.
 */
package io.drasalio.auth.presentation.screen.passwordRecovery

import androidx.lifecycle.viewModelScope
import io.drasalio.auth.domain.useCase.passwordRecovery.RequestPasswordResetUseCase
import io.drasalio.auth.domain.useCase.passwordRecovery.ResetPasswordUseCase
import io.drasalio.core.domain.errors.getMessage
import io.drasalio.core.extensions.EMPTY
import io.drasalio.core.presentation.base.viewmodel.BaseViewModel
import io.drasalio.core.resources.AppResources
import io.drasalio.shared.common.extension.onError
import io.drasalio.shared.common.extension.onSuccess
import io.drasalio.shared.R
import io.drasalio.shared.common.extension.getOrNull
import io.drasalio.shared.feature.util.domain.usecase.ValidateEmailUseCase
import io.drasalio.shared.feature.util.domain.usecase.ValidatePasswordUseCase
import io.drasalio.shared.feature.util.domain.usecase.ValidatePasswordsUseCase
import io.drasalio.shared.feature.util.extension.errorMessage
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class PasswordRecoveryViewModel(
    private val requestPasswordReset: RequestPasswordResetUseCase,
    private val resetPassword: ResetPasswordUseCase,
    private val validatePassword: ValidatePasswordUseCase,
    private val validatePasswords: ValidatePasswordsUseCase,
    private val validateEmail: ValidateEmailUseCase,
    private val resources: AppResources,
) : BaseViewModel() {

    /**
     * Both stay null until their setters run and keep the last value given, so resetPassword
     * reuses them on every attempt.
     */
    private var passwordRecoveryCode: String? = null
    private var passwordRecoveryEmail: String? = null

    /**
     * A buffered channel keeps events sent while nothing collects, and receiveAsFlow hands each
     * event to a single collector only.
     */
    private val vmEventChannel = Channel<PasswordRecoveryEvent>(capacity = Channel.BUFFERED)
    val vmEventFlow = vmEventChannel.receiveAsFlow()

    val email = MutableStateFlow("")
    val emailError = MutableStateFlow("")

    val newPassword = MutableStateFlow("")
    val newPasswordError = MutableStateFlow("")
    val confirmPassword = MutableStateFlow("")
    val confirmPasswordError = MutableStateFlow("")

    /**
     * Each invocation launches a separate coroutine, so rapid repeated calls are not serialized
     * and may overlap.
     */
    val onSendClick: () -> Unit = {
        viewModelScope.launch(block = PasswordRecoveryViewModelOnSendClickClosure1x1(this))
    }
    val onResetPasswordClick: () -> Unit = {
        viewModelScope.launch(block = PasswordRecoveryViewModelOnResetPasswordClickClosure1x1(this))
    }

    /**
     * Sends email.value as it stands at launch without validating it; the loading flag is cleared
     * on both outcomes before the event or snackbar is emitted.
     */
    internal fun sendEmailForPasswordReset() = viewModelScope.launch {
        hideKeyboard()
        isLoading.value = true

        requestPasswordReset(RequestPasswordResetUseCase.Params(email.value))
            .onSuccess {
                isLoading.value = false
                vmEventChannel.send(PasswordRecoveryEvent.OnEmailSent)
            }
            .onError {
                isLoading.value = false
                showSnackBarMessage(it.getMessage())
            }
    }

    internal fun resetPassword() = viewModelScope.launch {
        hideKeyboard()
        isLoading.value = true

        val appCode = passwordRecoveryCode
        val appEmail = passwordRecoveryEmail
        // Both values must be set through setPasswordRecoveryCode and setPasswordRecoveryEmail
        // before a reset; if either is missing, the loading flag is cleared and only a generic
        // error dialog is sent.
        if (appCode == null || appEmail == null) {
            isLoading.value = false
            vmEventChannel.send(
                PasswordRecoveryEvent.OnShowErrorDialogEvent(
                    resources.getString(R.string.error_smthg_wrong_try_again)
                )
            )
            return@launch
        }

        resetPassword(
            ResetPasswordUseCase.Params(
                newPassword.value,
                appCode,
                appEmail
            )
        ).onSuccess {
            isLoading.value = false
            // Clears errors left by an earlier failed attempt, so the fields no longer show them
            // after a successful reset.
            newPasswordError.value = String.EMPTY
            confirmPasswordError.value = String.EMPTY
            vmEventChannel.send(PasswordRecoveryEvent.OnPasswordReset)
        }
            .onError {
                isLoading.value = false
                val errorMessage = it.getMessage()
                // The same failure text is placed under both password fields and repeated in the
                // error dialog.
                newPasswordError.value = errorMessage
                confirmPasswordError.value = errorMessage

                vmEventChannel.send(PasswordRecoveryEvent.OnShowErrorDialogEvent(errorMessage))
            }
    }

    internal suspend fun validateEmail(): Boolean {
        // A null result or a null errorMessage both become an empty string and count as valid; for
        // example, a validator with no error yields EMPTY, so the function returns true.
        emailError.value = validateEmail(email.value).getOrNull()?.errorMessage ?: String.EMPTY
        return emailError.value.isEmpty()
    }


    /**
     * Both validators always run, so both fields show their errors at once; the function returns
     * true only if both strings end up empty, for example false when the new password passes but
     * confirmation differs.
     */
    internal suspend fun validateFields(): Boolean {
        newPasswordError.value =
            validatePassword(newPassword.value).getOrNull()?.errorMessage ?: String.EMPTY

        confirmPasswordError.value = validatePasswords(
            ValidatePasswordsUseCase.Params(
                newPassword.value,
                confirmPassword.value
            )
        ).getOrNull()?.errorMessage ?: String.EMPTY
        return listOf(
            newPasswordError.value,
            confirmPasswordError.value
        ).none { errorValue -> errorValue.isNotEmpty() }
    }

    fun subscribeToEmailUpdate() {
        viewModelScope.launch {
            // Collecting a StateFlow never completes, so this coroutine lives until viewModelScope
            // is cancelled, and each call adds another collector.
            email.collect(PasswordRecoveryViewModelSubscribeToEmailUpdateClosure1x1(this@PasswordRecoveryViewModel))
        }
    }

    fun subscribeToFieldsUpdate() {
        viewModelScope.launch {
            // Each collect suspends forever, so the two flows need separate launches; in a single
            // coroutine the second collect would never be reached.
            newPassword.collect(PasswordRecoveryViewModelSubscribeToFieldsUpdateClosure1x1(this@PasswordRecoveryViewModel))
        }
        viewModelScope.launch {
            confirmPassword.collect(PasswordRecoveryViewModelSubscribeToFieldsUpdateClosure2x1(this@PasswordRecoveryViewModel))
        }
    }

    fun setPasswordRecoveryCode(code: String) {
        passwordRecoveryCode = code
    }

    fun setPasswordRecoveryEmail(email: String) {
        passwordRecoveryEmail = email
    }

    sealed class PasswordRecoveryEvent {
        data object OnEmailSent : PasswordRecoveryEvent()

        data object OnPasswordReset : PasswordRecoveryEvent()

        /**
         * A plain class rather than a data class, so two events with the same message are not
         * equal.
         */
        class OnShowErrorDialogEvent(val message: String) : PasswordRecoveryEvent()
    }
}
