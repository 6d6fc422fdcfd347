/*
 * Immutable UI state for the profile edit screen that implements VmState. Every field has a
 * default, so EditProfileState() gives an empty form with no errors shown, no loading and no
 * hobbies.
 */
package io.drasalio.profile.presentation.edit

import android.net.Uri
import io.drasalio.core.presentation.model.HobbyViewItem
import io.drasalio.shared.common.viewmodel.VmState

/**
 * Unlike the Boolean name and surname error flags, showPhoneError is a nullable String that
 * defaults to null.
 */
data class EditProfileState(
    val avatarUri: Uri? = null,
    val pictureFileUri: String? = null,
    val name: String = "",
    val showNameError: Boolean = false,
    val surname: String = "",
    val showSurnameError: Boolean = false,
    val phone: String = "",
    val showPhoneError: String? = null,
    val isPhoneNumberRequired: Boolean = false,
    val email: String = "",
    val aboutMe: String = "",
    val extraHobby: String = "",
    val personId: String? = null,
    val tenants: String? = null,
    val units: String? = null,
    val displayInPeopleSection: Boolean = false,
    val expandedPhotoPicker: Boolean = false,
    val isLoading: Boolean = false,
    val hobbies: List<HobbyViewItem> = emptyList(),
) : VmState
