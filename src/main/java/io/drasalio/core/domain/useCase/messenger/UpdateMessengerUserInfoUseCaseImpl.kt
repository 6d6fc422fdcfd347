/*
 * Updates user info in Intercom first and then in Dixa, stopping when Intercom fails, so the
 * result is either the Intercom error or Dixa's result.
 */
package io.drasalio.core.domain.useCase.messenger

import io.drasalio.core.domain.useCase.messenger.dixa.UpdateDixaUserInfoUseCase
import io.drasalio.core.domain.useCase.messenger.intercom.UpdateIntercomUserInfoUseCase
import io.drasalio.shared.common.model.Result

class UpdateMessengerUserInfoUseCaseImpl(
    private val updateIntercomUserInfoUseCase: UpdateIntercomUserInfoUseCase,
    private val updateDixaUserInfoUseCase: UpdateDixaUserInfoUseCase,
) : UpdateMessengerUserInfoUseCase {

    override suspend fun invoke(): Result<Unit> {
        return when (val updateIntercomResult = updateIntercomUserInfoUseCase()) {
            is Result.Error -> {
                // Dixa is not updated when the Intercom update fails.
                Result.Error(updateIntercomResult.error)
            }
            is Result.Success -> {
                // Dixa's result, success or error, becomes the whole result.
                updateDixaUserInfoUseCase()
            }
        }
    }

}
