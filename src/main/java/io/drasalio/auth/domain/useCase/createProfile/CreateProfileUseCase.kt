/*
 * Declares the profile-creation steps: reading the saved draft, joining a space by invitation, and
 * checking whether the user already has spaces.
 */
package io.drasalio.auth.domain.useCase.createProfile

import io.drasalio.core.domain.model.ProfileDraft
import io.drasalio.shared.common.model.Result

interface CreateProfileUseCase {

    suspend fun getProfileDraft(): ProfileDraft
    suspend fun joinWithInvitation(): Result<Unit>
    suspend fun checkIfUserHasSpaces(): Result<Boolean>
}
