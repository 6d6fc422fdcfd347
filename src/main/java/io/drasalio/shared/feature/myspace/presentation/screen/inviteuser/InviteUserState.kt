/*
 * Immutable state for the invite-user screen: name and email fields each paired with an optional
 * error message, a confirmation checkbox, language choices, a loading flag and two dialog flags.
 */
package io.drasalio.shared.feature.myspace.presentation.screen.inviteuser

import dev.icerock.moko.resources.desc.StringDesc
import io.drasalio.shared.common.model.Language
import io.drasalio.shared.common.viewmodel.VmState

/**
 * Every property has a default, so InviteUserState() is an empty form with no errors, no languages
 * and no dialog shown.
 */
data class InviteUserState(
    val loading: Boolean = false,
    val firstName: String = "",
    val firstNameError: StringDesc? = null,
    val lastName: String = "",
    val lastNameError: StringDesc? = null,
    val email: String = "",
    val emailError: StringDesc? = null,
    val confirmationChecked: Boolean = false,
    val confirmationError: StringDesc? = null,
    val languages: List<Language> = emptyList(),
    val selectedLanguage: Language? = null,
    val isShowingSuccessDialog: Boolean = false,
    val isShowingLimitReachedDialog: Boolean = false
) : VmState
