/*
 * Declares the suspendable profile operations: reading the editable person or a person by id,
 * making avatar, phone, personal-information and visibility changes that return
 * CommandResponseDto, fetching a paged hobby list for a language, and handling session actions.
 * Only logout wraps its outcome in Result<Boolean>, and the other calls return plain values.
 */
package io.drasalio.core.data.profile

import io.drasalio.core.data.core.model.CommandResponseDto
import io.drasalio.core.data.profile.model.ChangeAvatarRequest
import io.drasalio.core.data.profile.model.ChangePersonalInformationRequest
import io.drasalio.core.data.profile.model.HobbyItem
import io.drasalio.core.data.profile.model.PersonResponse
import io.drasalio.core.data.profile.model.UpdatePhoneNumberRequest
import io.drasalio.core.data.profile.model.UserVisibilityRequest
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper
import io.drasalio.shared.common.model.Result

interface ProfileRepository {
    suspend fun getPersonToEdit(): PersonResponse
    suspend fun changeAvatar(request: ChangeAvatarRequest): CommandResponseDto
    suspend fun getHobbiesByLang(lang: String): PagingDtoWrapper<HobbyItem>
    suspend fun updatePhoneNumber(request: UpdatePhoneNumberRequest): CommandResponseDto
    suspend fun changeUserPersonal(request: ChangePersonalInformationRequest): CommandResponseDto

    suspend fun isLoggedInWithEmail(): Boolean
    suspend fun logout(): Result<Boolean>
    /**
     * Returns Unit, so callers get no success value from removing the token.
     */
    suspend fun removePushNotificationToken()
    suspend fun setIsPublicProfile(request: UserVisibilityRequest): CommandResponseDto
    suspend fun getPersonById(id: String): PersonResponse
}
