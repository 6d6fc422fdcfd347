/*
 * Drives an invite-user form screen. Intents arrive through applyIntent: field edits are copied
 * into the state and clear that field's error, while the send intent validates the whole form and
 * then calls the provisioned-invitation use case. On appearance, the language list is loaded and
 * the selection defaults to the current language matched by code, otherwise to "en". A send ends
 * in a success dialog, a limit-reached dialog or an Error event. Back, dialog dismissal and
 * keyboard closing become one-shot events.
 */
package io.drasalio.shared.feature.myspace.presentation.screen.inviteuser

import dev.icerock.moko.resources.desc.desc
import io.drasalio.shared.MR
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.viewmodel.BaseIntentViewModel
import io.drasalio.shared.feature.myspace.domain.usecase.CreateProvisionedInvitationUseCase
import io.drasalio.shared.feature.myspace.domain.usecase.GetAvailableLanguagesUseCase
import io.drasalio.shared.feature.myspace.domain.usecase.GetCurrentLanguageUseCase
import io.drasalio.shared.feature.util.ValidationResult
import io.drasalio.shared.feature.util.domain.usecase.ValidateEmailUseCase

/**
 * The four use cases are injected, and the screen starts from a default InviteUserState().
 */
class InviteUserViewModel(
    val getCurrentLanguage: GetCurrentLanguageUseCase,
    val getAvailableLanguages: GetAvailableLanguagesUseCase,
    val createProvisionedInvitation: CreateProvisionedInvitationUseCase,
    val validateEmail: ValidateEmailUseCase
) : BaseIntentViewModel<InviteUserState, InviteUserIntent, InviteUserEvent>(InviteUserState()) {
    override suspend fun applyIntent(intent: InviteUserIntent) {
        when (intent) {
            InviteUserIntent.OnAppeared -> initialize()
            InviteUserIntent.OnBackPressed -> _events.emit(InviteUserEvent.NavigateBack)
            is InviteUserIntent.EmailChanged -> {
                // Clearing emailError on each edit hides a validation message as soon as the user
                // types. The message is recomputed only on the next send.
                update {
                    copy(email = intent.email, emailError = null)
                }
            }

            is InviteUserIntent.FirstNameChanged -> {
                update {
                    copy(firstName = intent.firstName, firstNameError = null)
                }
            }

            is InviteUserIntent.LastNameChanged -> {
                update {
                    copy(lastName = intent.lastName, lastNameError = null)
                }
            }

            is InviteUserIntent.LanguageSelected -> {
                update {
                    copy(selectedLanguage = intent.language)
                }
            }

            is InviteUserIntent.ConfirmationChanged -> {
                update {
                    copy(confirmationChecked = intent.checked, confirmationError = null)
                }
            }

            InviteUserIntent.OnSendInviteClick -> sendInviteClicked()
            InviteUserIntent.OnDialogDismiss -> dialogDismissed()
            InviteUserIntent.OnCloseKeyboard -> _events.emit(InviteUserEvent.CloseKeyboard)
        }
    }

    private suspend fun initialize() {
        setupLanguages()
    }

    private suspend fun setupLanguages() {
        val availableLanguagesResult = getAvailableLanguages()
        // If the available languages can't be loaded, the list and the selection stay as they
        // were, and the current language is never queried.
        if (availableLanguagesResult !is Result.Success) return

        update {
            copy(languages = availableLanguagesResult.data)
        }

        val currentLanguageResult = getCurrentLanguage()
        // If the current language fails to load, the list is still shown but selectedLanguage
        // keeps its previous value.
        if (currentLanguageResult is Result.Success) {
            val current = currentLanguageResult.data
            // Try to match by code, fallback to English
            val matchedLanguage = availableLanguagesResult.data.find { it.code == current.code }
                ?: availableLanguagesResult.data.find { it.code == "en" }
            
            // Example: current code "de" with available [en, fr] selects en. With available [fr]
            // only, both lookups miss and selectedLanguage becomes null.
            update {
                copy(selectedLanguage = matchedLanguage)
            }
        }
    }

    private suspend fun sendInviteClicked() {
        // Validation runs before loading is set, so a form that fails validation never shows the
        // loading state.
        if (!validateForm()) return

        update {
            copy(loading = true)
        }

        // The values are read from state.value at call time. A null selected language is sent as
        // "en".
        val result = createProvisionedInvitation(
            CreateProvisionedInvitationUseCase.Params(
                email = state.value.email,
                firstName = state.value.firstName,
                lastName = state.value.lastName,
                language = state.value.selectedLanguage?.code ?: "en"
            )
        )

        when (result) {
            is Result.Success -> {
                update {
                    copy(isShowingSuccessDialog = true, isShowingLimitReachedDialog = false)
                }
            }

            is Result.Error -> {
                // Only InvitationLimitReached switches to a dialog. Any other error becomes an
                // Error event and leaves both dialog flags untouched.
                if (result.error is SpaceErrorResult.InvitationLimitReached) {
                    update {
                        copy(isShowingSuccessDialog = false, isShowingLimitReachedDialog = true)
                    }
                } else {
                    _events.emit(InviteUserEvent.Error(result.error))
                }
            }
        }

        // Reached after every branch of the result, so loading is reset whether the invite
        // succeeded or failed.
        update {
            copy(loading = false)
        }
    }

    /**
     * Every check runs instead of stopping at the first failure, so all field errors appear
     * together. The method returns false if any check failed.
     */
    private suspend fun validateForm(): Boolean {
        var isValid = true

        // When the email validator itself returns Result.Error, no email error is set and isValid
        // is not changed by the email check.
        when (val result = validateEmail(state.value.email)) {
            is Result.Success -> {
                when (result.data) {
                    is ValidationResult.Valid -> {
                    }
                    is ValidationResult.Invalid.Email.Empty -> {
                        update {
                            copy(emailError = MR.strings.error_email_empty.desc())
                        }
                        isValid = false
                    }
                    else -> {
                        // Any other validation failure is reported as an incorrect email
                        update {
                            copy(emailError = MR.strings.error_email_incorrect.desc())
                        }
                        isValid = false
                    }
                }
            }
            is Result.Error -> {
            }
        }

        // isBlank rejects whitespace-only names such as "  " as well as empty ones.
        if (state.value.firstName.isBlank()) {
            update {
                copy(firstNameError = MR.strings.error_first_name_empty.desc())
            }
            isValid = false
        }

        if (state.value.lastName.isBlank()) {
            update {
                copy(lastNameError = MR.strings.error_last_name_empty.desc())
            }
            isValid = false
        }

        if (!state.value.confirmationChecked) {
            update {
                copy(confirmationError = MR.strings.error_invite_confirmation_unchecked.desc())
            }
            isValid = false
        }

        return isValid
    }

    /**
     * Dismissing either dialog leaves the screen through a NavigateBack event. The dialog flags in
     * the state are not reset.
     */
    private suspend fun dialogDismissed() {
        navigateBack()
    }

    private suspend fun navigateBack() {
        _events.emit(InviteUserEvent.NavigateBack)
    }
}
