package io.drasalio.mypup.presentation.viewmodel

import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.domain.useCase.util.ValidateEmailUseCase
import io.drasalio.core.domain.useCase.util.ValidatePhoneNumberUseCase
import io.drasalio.core.presentation.base.viewmodel.BaseIntentViewModel
import io.drasalio.mypup.domain.model.common.PickUpPoint
import io.drasalio.mypup.domain.usecase.MyPupSignInUseCase
import io.drasalio.shared.common.extension.getOrNull
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

internal class LoginViewModel(
    private val preferences: PreferencesRepository,
    private val settings: SettingsRepository,
    private val signIn: MyPupSignInUseCase,
    private val validateEmail: ValidateEmailUseCase,
    private val validatePhoneNumber: ValidatePhoneNumberUseCase
) : BaseIntentViewModel<LoginState, LoginIntent>(LoginState()) {

    override suspend fun applyIntent(intent: LoginIntent) {
        when (intent) {
            LoginIntent.Appeared -> onAppeared()
            LoginIntent.Submit -> submit()
            LoginIntent.ClearIsLoggedIn -> onClearIsLoggedIn()
            LoginIntent.DismissError -> onDismissError()

            LoginIntent.StartSelectingPickUpPoint -> onStartSelectingPickUpPoint()
            is LoginIntent.OnPickupPoint -> onPickupPoint(intent.value)
            is LoginIntent.UpdatePhonePrefix -> onPhonePrefix(intent.value)
            is LoginIntent.UpdatePhoneNumber -> onPhoneNumber(intent.value)
            is LoginIntent.FirstNameChanged -> onFirstName(intent.value)
            is LoginIntent.LastNameChanged -> onLastName(intent.value)
            is LoginIntent.EmailChanged -> onEmail(intent.value)
            is LoginIntent.UseDrasalioChanged -> onUseDrasalio(intent.value)
        }
    }

    private suspend fun onAppeared() {
        setState(loadDataFromPref())
    }

    private fun onClearIsLoggedIn() {
        // Replaces the whole state with defaults, so typed fields, the pick-up point and any error
        // are cleared as well.
        setState(LoginState())
    }

    private fun onDismissError() {
        setState(getState().copy(error = null))
    }

    private fun onStartSelectingPickUpPoint() {
        setState(getState().copy(showPickUpPoints = true))
    }

    private suspend fun onUseDrasalio(value: Boolean) {
        // Turning the option on reloads the stored name and email over what was typed; turning it
        // off keeps the typed values.
        val newState = if (value) loadDataFromPref() else getState()
        setState(newState.copy(useDrasalio = value))
    }

    private fun loadDataFromPref(): LoginState {
        val newState = getState().copy(
            firstName = settings.firstName,
            lastName = settings.lastName,
            email = preferences.userEmail,
        ).let {
            // Any stored user data means the Drasalio account is used
            if (listOf(it.firstName, it.lastName, it.email).any { it.isNotBlank() }) {
                it.copy(useDrasalio = true)
            } else {
                it
            }
        }
        return newState.alsoRevalidateState()
    }

    private fun onEmail(email: String) {
        val newState = getState().copy(email = email).alsoRevalidateState()
        setState(newState)
    }

    private fun onPhonePrefix(value: String) {
        val newState = getState().copy(phonePrefix = value).alsoRevalidateState()
        setState(newState)
    }

    private fun onPhoneNumber(value: String) {
        val newState = getState().copy(phoneNumber = value).alsoRevalidateState()
        setState(newState)
    }

    private fun onFirstName(value: String) {
        val newState = getState().copy(firstName = value).alsoRevalidateState()
        setState(newState)
    }

    private fun onLastName(value: String) {
        val newState = getState().copy(lastName = value).alsoRevalidateState()
        setState(newState)
    }

    private fun onPickupPoint(value: PickUpPoint) {
        // Choosing a point also closes the picker.
        val newState = getState().copy(
            pickUpPoint = value,
            showPickUpPoints = false
        ).alsoRevalidateState()
        setState(newState)
    }

    /**
     * Validation runs in a separate coroutine and returns the receiver unchanged, so callers set
     * the state first and isValid arrives later. The coroutine writes a copy of the captured
     * state, so edits made before it finishes can be overwritten by that older snapshot.
     */
    private fun LoginState.alsoRevalidateState() = also { state ->
        launchVM {
            val isPickUpPointSelected = state.pickUpPoint != null
            val isNameFilled = state.firstName.isNotBlank() && state.lastName.isNotBlank()

            // A failed validation result counts as invalid, so a use case error never enables
            // submit.
            val isEmailValid = validateEmail(ValidateEmailUseCase.Params(state.email)).getOrNull() ?: false
            val isPhoneNumberValid = validatePhoneNumber(
                ValidatePhoneNumberUseCase.Params.Separate(
                    prefix = state.phonePrefix,
                    phone = state.phoneNumber
                )
            ).getOrNull() ?: false

            val isValid =
                isPickUpPointSelected && isNameFilled && isEmailValid && isPhoneNumberValid
            setState(state.copy(isValid = isValid))
        }
    }

    private suspend fun submit() {
        setState(getState().copy(isLoading = true))
        // Reads the state again after isLoading was set, so any later copy built from getState()
        // keeps isLoading true until the final setState.
        with(getState()) {
            val params = MyPupSignInUseCase.Params(
                email = email.trim(),
                firstName = firstName.trim(),
                lastName = lastName.trim(),
                pickupPointUid = pickUpPoint?.uid ?: return,
                phoneNumber = phonePrefix.trim() + phoneNumber.trim()
            )
            // The new state is built from getState() after the call instead of the captured
            // receiver, so field edits made while the sign-in was running are kept.
            val newState = when (val result = signIn.invoke(params)) {
                is Result.Error -> {
                    getState().copy(
                        error = result.error
                    )
                }

                is Result.Success -> {
                    getState().copy(
                        isLoggedIn = true
                    )
                }
            }
            setState(newState.copy(isLoading = false))
        }
    }
}
