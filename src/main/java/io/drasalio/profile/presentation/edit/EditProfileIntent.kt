/*
 * Each field edit, toggle and tap on the edit-profile form becomes one of these intents.
 */
package io.drasalio.profile.presentation.edit

import android.net.Uri
import io.drasalio.core.presentation.model.HobbyViewItem
import io.drasalio.shared.common.viewmodel.VmIntent

/**
 * What the edit-profile screen hands to its view model.
 */
sealed interface EditProfileIntent : VmIntent {
    data object OnAppeared : EditProfileIntent
    /**
     * Either the URI or the file path may be null.
     */
    data class OnImagePicked(val imageUri: Uri?, val filePath: String?) : EditProfileIntent
    data class AboutMeChanged(val aboutMe: String) : EditProfileIntent
    data class ExtraHobbyChanged(val extraHobby: String) : EditProfileIntent
    data object OnEditAvatarTapped : EditProfileIntent
    data class NameChanged(val name: String) : EditProfileIntent
    data class SurnameChanged(val surname: String) : EditProfileIntent
    data class PhoneChanged(val phone: String) : EditProfileIntent
    /**
     * Carries the tapped hobby with the checkbox's new value.
     */
    data class HobbySelected(val hobby: HobbyViewItem, val isChecked: Boolean) : EditProfileIntent
    /**
     * From the people-section switch, with its new value.
     */
    data class DisplayInPeopleSectionChanged(val isChecked: Boolean) : EditProfileIntent
    /**
     * Sent from the save button, which is disabled while loading.
     */
    data object OnSaveButtonTapped : EditProfileIntent
}
