/*
 * Lists the user actions the invite-user screen can send. Lifecycle and navigation signals are
 * payload-free objects, and form edits are classes that carry the new value.
 */
package io.drasalio.shared.feature.myspace.presentation.screen.inviteuser

import io.drasalio.shared.common.model.Language
import io.drasalio.shared.common.viewmodel.VmIntent

sealed interface InviteUserIntent : VmIntent {
    data object OnAppeared : InviteUserIntent

    data object OnBackPressed : InviteUserIntent

    data object OnSendInviteClick : InviteUserIntent

    data object OnCloseKeyboard : InviteUserIntent

    data object OnDialogDismiss : InviteUserIntent

    /**
     * Field intents carry their value, so data class equality compares it, unlike the objects
     * above.
     */
    data class FirstNameChanged(val firstName: String) : InviteUserIntent

    data class LastNameChanged(val lastName: String) : InviteUserIntent

    data class EmailChanged(val email: String) : InviteUserIntent

    data class LanguageSelected(val language: Language) : InviteUserIntent

    data class ConfirmationChanged(val checked: Boolean) : InviteUserIntent
}
