/*
 * Loads a person's profile into an editable screen state, reacts to field edits and saves the
 * result, reporting failures and success as one-off events. applyIntent is the single entry point:
 * each intent either rewrites the state through update or starts a load or save. Appearing reads
 * the phone requirement, then fetches the person; success loads the hobby catalogue inline and
 * starts tenant lookups in a separate coroutine. Saving uploads a newly picked picture first, then
 * checks name, surname and phone in that order and stops at the first failure, before saving and
 * emitting Saved or Error.
 */
package io.drasalio.profile.presentation.edit

import android.net.Uri
import io.drasalio.android.profile.R
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.domain.model.TenantDetail
import io.drasalio.core.domain.useCase.GetPersonUseCase
import io.drasalio.core.domain.useCase.GetTenantDetailUseCase
import io.drasalio.core.domain.useCase.upload.UploadImageUseCase
import io.drasalio.core.domain.useCase.util.ValidatePhoneNumberUseCase
import io.drasalio.core.presentation.model.HobbyViewItem
import io.drasalio.core.resources.AppResources
import io.drasalio.shared.common.extension.getOrNull
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.viewmodel.BaseIntentViewModel
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

internal class EditProfileViewModel(
    private val personUseCase: GetPersonUseCase,
    private val uploadImageUseCase: UploadImageUseCase,
    private val resources: AppResources,
    private val preferences: PreferencesRepository,
    private val settings: SettingsRepository,
    internal val getTenantDetail: GetTenantDetailUseCase,
    private val validatePhoneNumber: ValidatePhoneNumberUseCase,
) : BaseIntentViewModel<EditProfileState, EditProfileIntent, EditProfileEvent>(
    initialState = EditProfileState(),
) {

    override suspend fun applyIntent(intent: EditProfileIntent) {

        when (intent) {
            // The phone requirement is read again on each appearance, so a changed space setting
            // takes effect the next time the screen shows.
            EditProfileIntent.OnAppeared -> {

                updatePhoneRequirement()
                getPerson()
            }

            is EditProfileIntent.OnImagePicked -> update { copy(avatarUri = intent.imageUri, pictureFileUri = intent.filePath) }
            is EditProfileIntent.AboutMeChanged -> update { copy(aboutMe = intent.aboutMe) }
            is EditProfileIntent.ExtraHobbyChanged -> update { copy(extraHobby = intent.extraHobby) }
            // The flag flips on each tap, so a second tap collapses the picker again.
            EditProfileIntent.OnEditAvatarTapped -> update { copy(expandedPhotoPicker = !expandedPhotoPicker) }
            is EditProfileIntent.NameChanged -> update { copy(name = intent.name, showNameError = false) }
            is EditProfileIntent.SurnameChanged -> update { copy(surname = intent.surname, showSurnameError = false) }
            is EditProfileIntent.PhoneChanged -> update { copy(phone = intent.phone, showPhoneError = null) }

            is EditProfileIntent.HobbySelected -> {

                update {
                    // Only the hobby whose id matches changes. For example, checking "b" in [a, b]
                    // sets b.selected to true and leaves a as it was.
                    copy(hobbies = hobbies.map {
                        if (it.id == intent.hobby.id)
                            it.copy(selected = intent.isChecked)
                        else it
                    })
                }
            }

            is EditProfileIntent.DisplayInPeopleSectionChanged ->
                update { copy(displayInPeopleSection = intent.isChecked) }

            EditProfileIntent.OnSaveButtonTapped -> updateProfile()
        }
    }

    private fun updatePhoneRequirement() {

        update {
            copy(
                isPhoneNumberRequired = settings.currentSpaceSettings?.isPhoneRequired ?: false,
            )
        }
    }

    private suspend fun getPerson() {

        update { copy(isLoading = true) }

        // On error, loading is cleared but the form fields keep their previous values.
        when (val person = personUseCase.getPersonToEdit()) {

            is Result.Error -> {

                _events.emit(EditProfileEvent.Error(person.error))
                update { copy(isLoading = false) }
            }

            is Result.Success -> {

                // The hobby load suspends and updates state before the person fields are applied.
                // The tenant load returns at once, so units and tenants can arrive after isLoading
                // is already false.
                downloadHobbies(person.data.hobbies)
                downloadTenants(person.data.tenantAddresses)

                update {

                    copy(
                        avatarUri = Uri.parse(person.data.avatarUrl),
                        name = person.data.firstName,
                        surname = person.data.lastName,
                        phone = person.data.phone,
                        email = person.data.email,
                        aboutMe = person.data.about,
                        extraHobby = person.data.hobbyDescription,
                        personId = person.data.userId,
                        displayInPeopleSection = person.data.isPublic,
                        isLoading = false,
                    )
                }
            }
        }
    }

    /*
    Loads hobbies for certain language and selects person's hobbies.
     */
    private suspend fun downloadHobbies(hobbyKeys: List<String>) {

        // A failed catalogue fetch leaves the hobby list unchanged and emits no event.
        when (val hobbies = personUseCase.getHobbiesByLang()) {

            is Result.Error -> Unit
            is Result.Success -> {

                update {

                    copy(hobbies = hobbies.data
                        .map {
                            // A catalogue hobby is checked when its id appears in the person's
                            // keys. With keys [a] and catalogue [a, b], only a is selected.
                            HobbyViewItem(
                                id = it.id,
                                title = it.title,
                                selected = it.id in hobbyKeys) })
                }
            }
        }
    }

    private fun downloadTenants(newUnits: List<String>) {

        viewModelScope.launch {

            // Each tenant id gets its own async lookup, so the lookups run concurrently. awaitAll
            // returns the results in the same order as tenantsIds.
            val tenants = settings.tenantsIds.map { tenantId ->

                async {
                    getTenantDetail(tenantId)
                }
            }.awaitAll()

            // Failed lookups are dropped without an event, and the next line also drops details
            // that have no name.
            val tenantDetails = tenants.filterIsInstance<Result.Success<TenantDetail>>().map { it.data }

            val tenantNames = tenantDetails.mapNotNull { it.name }

            update {

                copy(
                    units = (newUnits - tenantNames.toSet()).takeIf { it.isNotEmpty() }?.joinToString("\n"),
                    tenants = tenantNames.takeIf { it.isNotEmpty() }?.joinToString("\n"),
                )
            }
        }
    }

    private suspend fun updateProfile() {

        update { copy(isLoading = true) }

        // The snapshot is taken after loading is set and is used only for the upload step.
        val state = this.state.value

        if (state.pictureFileUri != null) {

            // If the upload fails, pictureFileUri stays set, so the next save tries the upload
            // again.
            when (val avatarId = uploadImageUseCase.uploadPicture("people", state.pictureFileUri)) {
                is Result.Error -> {
                    _events.emit(EditProfileEvent.Error(avatarId.error))
                    update { copy(isLoading = false) }
                    return
                }

                is Result.Success -> changeAvatar(avatarId.data)
            }

            // Loading is cleared here and not set again, so the indicator is off while validation
            // and the save run. The uploaded picture is not uploaded again by a later save.
            update { copy(isLoading = false, pictureFileUri = null) }
        }

        // A failed avatar change emits an error but does not stop the profile from being saved.
        validateAndSaveProfile()
        // validateAndSaveProfile never clears loading itself, so this line clears it on every
        // path, including early validation returns.
        update { copy(isLoading = false) }
    }

    private suspend fun changeAvatar(avatarId: String) {

        when (val newAvatar = personUseCase.changeAvatar(avatarId)) {
            is Result.Error -> _events.emit(EditProfileEvent.Error(newAvatar.error))
            is Result.Success -> Unit
        }
    }

    private suspend fun validateAndSaveProfile() {

        // The state is read again here so the check sees the state as it is after the upload step.
        val state = this.state.value

        // Name errors are reported before surname and phone errors, so only one error flag is
        // raised per save.
        if (state.name.isBlank()) {
            update { copy(showNameError = true) }
            return
        }

        if (state.surname.isBlank()) {
            update { copy(showSurnameError = true) }
            return
        }

        // The blank check applies only when the current space requires a phone. A blank optional
        // phone skips the format check below.
        val isEmpty = state.isPhoneNumberRequired && state.phone.isBlank()

        if (isEmpty) {

            update { copy(showPhoneError = resources.getString(R.string.label_empty_field)) }
            return
        }

        val phoneValidationParams = ValidatePhoneNumberUseCase.Params.Combined(state.phone)
        // A blank phone counts as valid. A validator result that getOrNull turns into null is also
        // treated as valid, so only an explicit false rejects the number.
        val isPhoneValid = state.phone.isBlank() || validatePhoneNumber(phoneValidationParams).getOrNull() ?: true

        if (!isPhoneValid) {

            update { copy(showPhoneError = resources.getString(R.string.error_phone_invalid)) }
            return
        }

        // If no person was loaded, an empty id is sent.
        val personId = state.personId ?: ""

        val hobbies = state.hobbies
            .filter { it.selected }
            .map { it.id }

        // The saved hobbies are the ids of the checked items only.
        when (val result = personUseCase.saveEditedPerson(
            id = personId,
            firstName = state.name,
            lastName = state.surname,
            email = state.email,
            phone = state.phone,
            about = state.aboutMe,
            hobbies = hobbies,
            hobbyDescr = state.extraHobby,
            isPublic = state.displayInPeopleSection)) {

            is Result.Error -> {
                _events.emit(EditProfileEvent.Error(result.error))
            }

            is Result.Success -> {
                // The stored phone changes only after the server save succeeds.
                preferences.phone = state.phone
                _events.emit(EditProfileEvent.Saved)
            }
        }
    }
}
