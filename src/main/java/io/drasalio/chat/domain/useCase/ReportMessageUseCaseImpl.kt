/*
 * Reports a message by unpacking Params into FirebaseRepository.reportMessage and returning that
 * call's Result unchanged, with no checks of its own.
 */
package io.drasalio.chat.domain.useCase

import io.drasalio.chat.data.FirebaseRepository
import io.drasalio.shared.common.model.Result

class ReportMessageUseCaseImpl(
    private val repository: FirebaseRepository
) : ReportMessageUseCase {

    override suspend fun invoke(params: ReportMessageUseCase.Params): Result<Unit> {
        return repository.reportMessage(params.message, params.reason)
    }
}
