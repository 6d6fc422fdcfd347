/*
 * Declares the person-profile operations, all suspend functions returning Result: loading the
 * current user, a user by id, the person to edit and hobbies, and saving edits, the phone number
 * and the avatar.
 */
package io.drasalio.core.domain.useCase

import io.drasalio.core.presentation.model.HobbyViewItem
import io.drasalio.core.presentation.model.PersonViewItem
import io.drasalio.shared.common.model.Result

interface GetPersonUseCase {
    suspend fun getCurrentUser(): Result<PersonViewItem>
    suspend fun getPersonById(id: String): Result<PersonViewItem>
    /**
     * Here the prefix and number are separate arguments, while saveEditedPerson takes the phone as
     * a single string.
     */
    suspend fun updatePhoneNumer(
        prefixNumber: String,
        phoneNumber: String,
    ): Result<Unit>

    suspend fun getPersonToEdit(): Result<PersonViewItem>

    suspend fun getHobbiesByLang(): Result<List<HobbyViewItem>>

    suspend fun saveEditedPerson(
        id: String,
        firstName: String,
        lastName: String,
        email: String,
        phone: String,
        about: String,
        hobbies: List<String>,
        hobbyDescr: String,
        isPublic: Boolean,
    ): Result<Unit>

    suspend fun changeAvatar(avatarId: String): Result<Unit>
}
