/*
 * Sends the profile's full name and email to the Dixa controller, but only when Dixa is reported
 * available; otherwise it succeeds without doing anything. The steps run in order: check
 * availability, load the profile, build the name, then update.
 */
package io.drasalio.dixa.domain.usecase

import io.drasalio.core.data.profile.ProfileRepository
import io.drasalio.core.domain.useCase.messenger.dixa.UpdateDixaUserInfoUseCase
import io.drasalio.dixa.domain.controller.DixaController
import io.drasalio.shared.common.extension.getOrNull
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result
import kotlin.coroutines.cancellation.CancellationException

class UpdateDixaUserInfoUseCaseImpl(
    private val dixaController: DixaController,
    private val profileRepository: ProfileRepository,
    private val isDixaAvailable: IsDixaAvailableUseCase
) : UpdateDixaUserInfoUseCase {

    override suspend fun invoke(): Result<Unit> {
        // Any exception other than cancellation, including from the availability check or profile
        // load, becomes a General error instead of propagating.
        return try {
            // A failed or null availability result counts as unavailable, so Success is returned
            // before the profile is loaded.
            if (!isDixaAvailable().getOrNull().let { it ?: false })
                return Result.Success(Unit)
            val person = profileRepository.getPersonToEdit()
            val name = person.firstName + " " + person.lastName
            val email = person.email
            // A null email is sent as an empty string.
            dixaController.updateUserInfo(name = name, email = email.orEmpty())
            Result.Success(Unit)
        } catch (e: CancellationException) {
            // Rethrowing keeps coroutine cancellation from being turned into an error by the catch
            // below.
            throw e
        } catch (e: Exception) {
            Result.Error(SpaceErrorResult.General(null, e))
        }
    }
}
