/*
 * Runs a two-step profile creation screen: names and phone come first, then avatar and about text.
 * It finishes either with an email/password sign-up followed by sign-in, or with a check for
 * existing spaces and an invitation join. Start-up loads the stored profile draft and fills the
 * fields from it, and the draft's password decides which finishing path runs. Validation writes
 * error text and a phone error flag into state flows the screen observes. Outcomes reach the
 * screen as one-shot events through a buffered channel, and isLoading is set when a finishing path
 * starts and cleared on every branch, sometimes in a follow-up coroutine.
 */
package io.drasalio.auth.presentation.screen.createProfile

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import io.drasalio.android.auth.R
import io.drasalio.auth.data.model.gson.EmailPasswordSignIn
import io.drasalio.auth.data.model.gson.EmailPasswordSignUp
import io.drasalio.auth.domain.useCase.createProfile.CreateProfileUseCase
import io.drasalio.auth.domain.useCase.signIn.SignInUseCase
import io.drasalio.auth.domain.useCase.signUp.SignUpEmailPasswordUseCase
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.domain.errors.getMessage
import io.drasalio.core.domain.model.ProfileDraft
import io.drasalio.core.extensions.EMPTY
import io.drasalio.core.presentation.base.viewmodel.BaseViewModel
import io.drasalio.core.resources.AppResources
import io.drasalio.shared.common.model.ErrorResult
import io.drasalio.shared.common.model.Result
import java.util.TimeZone
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class CreateProfileViewModel(
    private val createProfileUseCase: CreateProfileUseCase,
    private val signInUseCase: SignInUseCase,
    private val signUpEmailPassword: SignUpEmailPasswordUseCase,
    private val preferences: PreferencesRepository,
    private val resources: AppResources
) : BaseViewModel() {

    /**
     * Placeholder with empty names and no photo until the first init coroutine replaces it with
     * the stored draft; the click handlers read its password and email, so they depend on that
     * load having finished.
     */
    private var draftProfile: ProfileDraft = ProfileDraft(String.EMPTY, String.EMPTY, null)

    /**
     * Buffered so events sent while the screen is not collecting are held rather than suspending
     * the sender right away; receiveAsFlow hands each event to a single collector once.
     */
    internal val vmEventChannel = Channel<CreateProfileEvent>(Channel.BUFFERED)
    val vmEventFlow = vmEventChannel.receiveAsFlow()

    sealed class CreateProfileEvent {
        data object OnShowNoInvitationDialog : CreateProfileEvent()
        data object OnShowConfirmRegistrationDialog : CreateProfileEvent()
        data class OnShowSignInFailedDialog(val exception: ErrorResult) : CreateProfileEvent()
        data object OnSignInDone : CreateProfileEvent()
        // Not a data class, so two instances compare by identity; method carries the stored auth
        // method's string value, or an empty string when none is stored.
        class OnSpaceSelection(val method: String) : CreateProfileEvent()
        data object OnSetAvatar : CreateProfileEvent()
        data object OnFirstStepEnd : CreateProfileEvent()
    }

    // first step, entering first and last names
    val firstName = MutableStateFlow(String.EMPTY)
    val firstNameError = MutableStateFlow(String.EMPTY)
    val lastName = MutableStateFlow(String.EMPTY)
    val lastNameError = MutableStateFlow(String.EMPTY)
    /**
     * Assembled from prefix and rest only inside validatePhoneNumber, so sign-up sends whatever
     * the last validation produced.
     */
    private var phoneNumber: String = String.EMPTY
    val phonePrefix = MutableStateFlow(String.EMPTY)
    val phoneNumberWithoutPrefix = MutableStateFlow(String.EMPTY)
    val showPhoneError = MutableStateFlow(false)
    /**
     * Read once at construction; a later change to the preference does not affect validation in
     * this instance.
     */
    private val isPhoneRequired = preferences.isPhoneNumberRequiredWhenInvite
    val phoneRequiredMessageVisibility = MutableStateFlow(isPhoneRequired)
    val displayInPeopleSection = MutableStateFlow(true)

    // second step, setting an avatar
    val avatarUri = MutableStateFlow<Uri?>(null)
    val avatarPlaceholder = R.drawable.avatar_default

    val aboutMeText = MutableStateFlow<String>(String.EMPTY)

    init {
        // get a profile draft from where this process is continued
        viewModelScope.launch {
            // error throws IllegalStateException inside this coroutine when no draft is stored,
            // leaving the fields at their empty defaults.
            draftProfile = createProfileUseCase.getProfileDraft()
                ?: error("No profile draft from registration progress")
            firstName.value = draftProfile.firstName
            lastName.value = draftProfile.lastName
            avatarUri.value = draftProfile.photoUri

        }
        // Collecting a StateFlow never completes, so each field gets its own coroutine; all four
        // run alongside the draft load and live as long as viewModelScope.
        viewModelScope.launch {
            firstName.collect(CreateProfileViewModelClosure2x1(this@CreateProfileViewModel))
        }
        viewModelScope.launch {
            lastName.collect(CreateProfileViewModelClosure3x1(this@CreateProfileViewModel))
        }
        viewModelScope.launch {
            phonePrefix.collect(CreateProfileViewModelClosure4x1(this@CreateProfileViewModel))
        }
        viewModelScope.launch {
            phoneNumberWithoutPrefix.collect(CreateProfileViewModelClosure5x1(this@CreateProfileViewModel))
        }
    }

    internal fun validatePhoneNumber(): Boolean {
        // The prefix itself must carry the plus sign; a plus typed into the rest of the number
        // does not satisfy this check.
        val prefixIsProvided = phonePrefix.value.startsWith("+")
        phoneNumber = phonePrefix.value + phoneNumberWithoutPrefix.value
        // Skips the first character, expected to be the plus, and requires digits after it; for
        // prefix "+1" and rest "23a" the tail "123a" fails, so the number is rejected whatever the
        // parser says.
        val isDigitsOnly = if (phoneNumber.length >= 2) {
            phoneNumber.substring(1).all { it.isDigit() }
        } else false

        // Empty input passes only when the phone is optional; when required, empty input fails
        // both branches because it is blank.
        val isValid = (phoneNumber.isEmpty() && !isPhoneRequired) ||
                (phoneNumber.isNotBlank() && isValidPhoneNumber(phoneNumber) && prefixIsProvided && isDigitsOnly)

        showPhoneError.value = !isValid
        return isValid
    }

    val onNextFirstStepClick: () -> Unit = {
        if (validateFields()) {
            // Launched only after validation succeeds; a failed check just updates the error
            // flows.
            viewModelScope.launch(block = CreateProfileViewModelOnNextFirstStepClickClosure1x1(this))
        }
    }

    val onNextSecondStepClick: () -> Unit = {
        // this is a small dirty setup. When user has signed up with an [emailPassword] previously,
        // continue from here
        if (draftProfile.password.isNotEmpty()) {
            // A non-empty draft password marks a user who registered with email and password
            // earlier.
            signUpWithEmailAndPassword()
        }
        // otherwise it means, user has continued to this step from invitation flow
        else {
            checkIfUserHasSpaces()
        }
    }

    private fun signUpWithEmailAndPassword() = viewModelScope.launch {
        hideKeyboard()
        isLoading.value = true
        val params = SignUpEmailPasswordUseCase.Params(
            request = EmailPasswordSignUp(
                email = draftProfile.email,
                password = draftProfile.password,
                firstName = firstName.value,
                lastName = lastName.value,
                emailLocale = resources.currentLanguage,
                emailLayout = "drasalio",
                phoneNumber = phoneNumber.ifBlank { null},
                inviteCode = preferences.invitationCode.ifBlank { null }
            ),
            timeZone = TimeZone.getDefault().id,
            about = aboutMeText.value,
            phone = phoneNumber,
            displayInPeopleSection = displayInPeopleSection.value
        )
        // A true result means sign-up finished and the user can sign in at once; false means an
        // email confirmation is still pending.
        when (val result = signUpEmailPassword(params)) {
            is Result.Success -> {
                if (result.data) { // returns true if sign up is complete
                    directSignIn(email = draftProfile.email, password = draftProfile.password)
                } else { // otherwise user has to confirm sign up via email
                    vmEventChannel.send(CreateProfileEvent.OnShowConfirmRegistrationDialog)
                }
            }

            is Result.Error -> {
                showSnackBarMessage(result.error.getMessage())
            }
        }
        // Reached only after directSignIn returns, so the loading state also covers the sign-in
        // request.
        isLoading.value = false
    }

    /**
     * forceInvite is set on this sign-in; on failure the confirm dialog event is sent before the
     * failure dialog, and the screen receives them in that order.
     */
    private suspend fun directSignIn(email: String, password: String) {
        when (val result =
            signInUseCase(
                SignInUseCase.Params.EmailPassword(
                    request = EmailPasswordSignIn(email, password, null),
                    forceInvite = true
                )
            )) {
            is Result.Success -> {
                vmEventChannel.send(CreateProfileEvent.OnSignInDone)
            }
            is Result.Error -> {
                vmEventChannel.send(CreateProfileEvent.OnShowConfirmRegistrationDialog)
                vmEventChannel.send(CreateProfileEvent.OnShowSignInFailedDialog(result.error))
            }
        }
    }

    /**
     * Returns the launched Job, which the click handlers do not keep.
     */
    private fun checkIfUserHasSpaces(): Job = viewModelScope.launch {
        hideKeyboard()
        isLoading.value =
            true
        when (val result = createProfileUseCase.checkIfUserHasSpaces()) {
            is Result.Success -> {
                // This branch clears loading itself. The no-spaces branch leaves it set for
                // joinWithInviteCode, which clears it when it is done.
                if (result.data) { // user has spaces, flow to choosing a space
                    isLoading.value = false
                    vmEventChannel.send(CreateProfileEvent.OnSpaceSelection(preferences.authMethod?.stringValue ?: String.EMPTY))
                }
                else { // user has no space
                    // joinWithInviteCode launches its own coroutine, so this one ends with
                    // isLoading still true and the new coroutine is responsible for clearing it.
                    joinWithInviteCode()
                }
            }
            is Result.Error -> {
                isLoading.value = false
                showSnackBarMessage(result.error.getMessage())
            }
        }
    }

    val onAvatarClick: () -> Unit = {
        viewModelScope.launch(block = CreateProfileViewModelOnAvatarClickClosure1x1(this))
    }

    val onSkipClick: () -> Unit = {
        // this is a small dirty setup. When user has signed up with an [emailPassword] previously,
        // continue from here
        if (draftProfile.password.isNotEmpty()) {
            signUpWithEmailAndPassword()
        }
        // otherwise it means, user has continued to this step from invitation flow
        else {
            checkIfUserHasSpaces()
        }
    }

    /**
     * With no stored invitation code, isLoading is reset and the dialog is sent.
     */
    private fun joinWithInviteCode() = viewModelScope.launch {
        // Only an empty code takes the dialog branch; a code of spaces is still passed on to
        // joinWithInvitation.
        if (preferences.invitationCode.isNotEmpty()) {
            when (val result = createProfileUseCase.joinWithInvitation()) {
                is Result.Success -> {
                    isLoading.value = false
                    vmEventChannel.send(
                        CreateProfileEvent.OnSpaceSelection(preferences.authMethod?.stringValue ?: String.EMPTY)
                    )
                }
                is Result.Error -> {
                    isLoading.value = false
                    showSnackBarMessage(result.error)
                }
            }
        } else {
            isLoading.value = false
            vmEventChannel.send(CreateProfileEvent.OnShowNoInvitationDialog)
        }
    }

    private fun validateFields(): Boolean {
        // Both name errors are computed before the combined check so the screen can show both
        // messages at once.
        firstNameError.value =
            if (firstName.value.isBlank()) {
                resources.getString(R.string.error_first_name_empty)
            } else {
                String.EMPTY
            }
        lastNameError.value =
            if (lastName.value.isBlank()) {
                resources.getString(R.string.error_last_name_empty)
            } else {
                String.EMPTY
            }

        // The && chain short-circuits: when a name is blank, validatePhoneNumber is not called, so
        // phoneNumber and showPhoneError keep their previous values.
        return firstName.value.isNotBlank() && lastName.value.isNotBlank() && validatePhoneNumber()
    }

    private fun isValidPhoneNumber(phoneNumber: String) =
        try {
            val phoneUtil = PhoneNumberUtil.getInstance()
            // Parsing with a null region accepts only international numbers beginning with a plus;
            // anything else throws NumberParseException, which is turned into false here.
            phoneUtil.isValidNumber(phoneUtil.parse(phoneNumber, null))
        } catch (e: NumberParseException) {
            false
        }


}
