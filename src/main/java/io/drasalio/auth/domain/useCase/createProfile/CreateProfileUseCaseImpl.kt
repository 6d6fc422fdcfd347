/*
 * Implements those steps by handing each one to an injected collaborator. The draft comes from the
 * auth repository and space presence from the space repository. Joining runs the join use case
 * with the invitation code held in preferences.
 */
package io.drasalio.auth.domain.useCase.createProfile

import io.drasalio.auth.data.AuthRepository
import io.drasalio.auth.domain.useCase.JoinToSpaceUseCase
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.domain.model.ProfileDraft
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.myspace.domain.repository.SpaceRepository

class CreateProfileUseCaseImpl(
    private val authRepository: AuthRepository,
    private val spaceRepository: SpaceRepository,
    private val preferences: PreferencesRepository,
    private val joinToSpace: JoinToSpaceUseCase
) : CreateProfileUseCase {

    override suspend fun joinWithInvitation(): Result<Unit> {
        // Passes the stored invitation code, with null as the second parameter.
        return joinToSpace(
            JoinToSpaceUseCase.Params(preferences.invitationCode, null)
        )
    }

    override suspend fun checkIfUserHasSpaces(): Result<Boolean> {
        return spaceRepository.getHasSpaces()
    }

    override suspend fun getProfileDraft(): ProfileDraft {
        // The non-null assertion throws if the repository returns no draft.
        return authRepository.getProfileDraft()!!
    }
}
