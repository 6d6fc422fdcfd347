/*
 * LoginViewModel turns login intents into LoginState updates for a sign-in form that needs a
 * pick-up point, a name, an email and a phone number. Each field edit copies the state and starts
 * a revalidation that sets isValid later. Appearing, or switching useDrasalio on, fills the name
 * and email from stored settings. Submit builds sign-in params from the trimmed fields and ends
 * with either isLoggedIn or an error.
 */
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

    /**
     * Each revalidation takes the next number from this counter. A finished check writes isValid
     * only if its number is still the latest. For example, if run 3 is still working when run 4
     * starts, run 3 sees 3 != 4 and drops its result.
     */
    private var validationRun = 0

    override suspend fun applyIntent(intent: LoginIntent) {
        when (intent) {
            LoginIntent.Appeared -> onAppeared()
            LoginIntent.Submit -> submit()
            LoginIntent.ClearIsLoggedIn -> onClearIsLoggedIn()
            LoginIntent.DismissError -> onDismissError()

            LoginIntent.StartSelectingPickUpPoint -> onStartSelectingPickUpPoint()
            is LoginIntent.OnPickupPoint -> onPickupPoint(intent.point)
            is LoginIntent.UpdatePhonePrefix -> onPhonePrefix(intent.prefix)
            is LoginIntent.UpdatePhoneNumber -> onPhoneNumber(intent.number)
            is LoginIntent.FirstNameChanged -> onFirstName(intent.name)
            is LoginIntent.LastNameChanged -> onLastName(intent.name)
            is LoginIntent.EmailChanged -> onEmail(intent.email)
            is LoginIntent.UseDrasalioChanged -> onUseDrasalio(intent.useDrasalio)
        }
    }

    /**
     * Stored values replace any name or email typed before the screen appeared.
     */
    private suspend fun onAppeared() {
        state = loadDataFromPref()
    }

    /**
     * Going back to a default LoginState clears every field, along with isLoggedIn and the pick-up
     * point.
     */
    private fun onClearIsLoggedIn() {
        state = LoginState()
    }

    private fun onDismissError() {
        state = state.copy(error = null)
    }

    private fun onStartSelectingPickUpPoint() {
        state = state.copy(isSelectingPickUpPoint = true)
    }

    /**
     * Switching on reloads the stored name and email over the entered ones. Switching off keeps
     * the fields and does not revalidate.
     */
    private suspend fun onUseDrasalio(value: Boolean) {
        val newState = if (value) loadDataFromPref() else state
        state = newState.copy(useDrasalio = value)
    }

    private fun loadDataFromPref(): LoginState {
        val newState = state.copy(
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
        state = state.copy(email = email).alsoRevalidateState()
    }

    private fun onPhonePrefix(value: String) {
        state = state.copy(phonePrefix = value).alsoRevalidateState()
    }

    private fun onPhoneNumber(value: String) {
        state = state.copy(phoneNumber = value).alsoRevalidateState()
    }

    private fun onFirstName(value: String) {
        state = state.copy(firstName = value).alsoRevalidateState()
    }

    private fun onLastName(value: String) {
        state = state.copy(lastName = value).alsoRevalidateState()
    }

    /**
     * Choosing a point also ends the selecting mode started by StartSelectingPickUpPoint.
     */
    private fun onPickupPoint(value: PickUpPoint) {
        state = state.copy(
            pickUpPoint = value,
            isSelectingPickUpPoint = false
        ).alsoRevalidateState()
    }

    /**
     * Validation runs in a separate coroutine and returns the receiver unchanged, so callers set
     * the state first and isValid arrives later. The coroutine sets isValid on the current state,
     * so edits made before it finishes are kept.
     */
    private fun LoginState.alsoRevalidateState() = also { state ->
        val run = ++validationRun
        launchVM {
            // The state named here is the lambda parameter, the snapshot passed in, not the view
            // model's current state.
            val isPickUpPointSelected = state.pickUpPoint != null
            val isNameFilled = state.firstName.isNotBlank() && state.lastName.isNotBlank()

            // A validation error gives null from getOrNull, which counts as invalid.
            val isEmailValid = validateEmail(ValidateEmailUseCase.Params(state.email)).getOrNull() ?: false
            val isPhoneNumberValid = validatePhoneNumber(
                ValidatePhoneNumberUseCase.Params.Separate(
                    prefix = state.phonePrefix,
                    number = state.phoneNumber
                )
            ).getOrNull() ?: false

            val isValid =
                isPickUpPointSelected && isNameFilled && isEmailValid && isPhoneNumberValid
            if (run == validationRun) {
                this@LoginViewModel.state = this@LoginViewModel.state.copy(isValid = isValid)
            }
        }
    }

    /**
     * Submit does not check isValid. Only a missing pick-up point stops it before the sign-in
     * call. In that case it returns early and resets isLoading.
     */
    private suspend fun submit() {
        state = state.copy(isLoading = true)
        // Reads the state again after isLoading was set, so any later copy built from state
        // keeps isLoading true until the final setState.
        with(state) {
            // The phone number is the prefix and number joined after trimming each one's ends, so
            // " +420" and "123 456 " become "+420123 456".
            val params = MyPupSignInUseCase.Params(
                email = email.trim(),
                firstName = firstName.trim(),
                lastName = lastName.trim(),
                pickUpUid = pickUpPoint?.uid ?: return run { state = state.copy(isLoading = false) },
                phone = phonePrefix.trim() + phoneNumber.trim()
            )
            // The new state is built from state after the call instead of the captured
            // receiver, so field edits made while the sign-in was running are kept.
            val newState = when (val result = signIn.invoke(params)) {
                is Result.Error -> {
                    // The error stays in the state until DismissError clears it.
                    state.copy(
                        error = result.error
                    )
                }

                is Result.Success -> {
                    // isLoggedIn stays true until ClearIsLoggedIn resets the whole state.
                    state.copy(
                        isLoggedIn = true
                    )
                }
            }
            // isLoading is cleared after both an error and a success.
            state = newState.copy(isLoading = false)
        }
    }
}
