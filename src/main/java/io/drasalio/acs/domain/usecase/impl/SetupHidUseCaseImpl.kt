package io.drasalio.acs.domain.usecase.impl

import com.google.gson.Gson
import io.drasalio.acs.data.AcsRepository
import io.drasalio.acs.data.model.HidClaimRequest
import io.drasalio.acs.data.model.HidVoucher
import io.drasalio.acs.domain.usecase.SetupHidUseCase
import io.drasalio.core.data.core.CoreRepository
import io.drasalio.core.domain.errors.AcsErrorResult
import io.drasalio.core.extensions.errorMessage
import io.drasalio.core.resources.AppResources
import io.drasalio.shared.common.domain.useCase.AwaitEventFeedbackUseCase
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.extension.retry

/**
 * Lists unclaimed HID vouchers and claims one to get an invitation code, returning failures as
 * Result.Error instead of throwing them.
 */
class SetupHidUseCaseImpl(
    private val coreRepository: CoreRepository,
    private val acsRepository: AcsRepository,
    private val resources: AppResources,
    private val gson: Gson,
    private val awaitEventFeedback: AwaitEventFeedbackUseCase,
) : SetupHidUseCase {

    override suspend fun getUnclaimedVouchers(): Result<List<HidVoucher>> = try {
        val vouchers = acsRepository.getHidUnclaimedVouchers()

        Result.Success(vouchers.items)
    } catch (ex: Exception) {
        // The exception's own localized message is used when it has one, and errorMessage is the
        // fallback only when it is null.
        val errorMessage = ex.localizedMessage ?: ex.errorMessage(gson, resources)

        // The wrapped cause always carries the errorMessage text, so it can differ from the
        // message shown above it.
        Result.Error(SpaceErrorResult.General(errorMessage, Exception(ex.errorMessage(gson, resources))))
    }

    override suspend fun claimVoucher(voucherId: String): Result<String> {
        return try {
            val voucherClaimResponse = acsRepository.claimHidVoucher(HidClaimRequest(voucherId))
            // The claim response gives two ids: the requestId is used to await event feedback, and
            // the processId is used afterwards to look up the code.
            val result = awaitEventFeedback(AwaitEventFeedbackUseCase.Params(voucherClaimResponse.requestId))

            // A feedback error is passed on unchanged, and only success goes on to the invitation
            // lookup.
            when (result) {
                is Result.Error -> Result.Error(result.error)
                is Result.Success -> getResultByProcessId(voucherClaimResponse.processId)
            }
        } catch (ex: Exception) {
            // Unlike getUnclaimedVouchers, this error has only the errorMessage text and no cause.
            val message = ex.errorMessage(gson, resources)

            Result.Error(SpaceErrorResult.General(message))
        }
    }

    private suspend fun getResultByProcessId(processId: String): Result<String> {
        return retry {
            val invitationResponse = acsRepository.getHidInvitationCode(processId)
            // Both a null response and a null code end up as InvalidInvitation.
            val invitationCode = invitationResponse?.invitationCode
            if (invitationCode != null) {
                Result.Success(invitationCode)
            } else {
                Result.Error(AcsErrorResult.InvalidInvitation)
            }
        }
    }

}
