/*
 * Declares a use case contract for bottom padding whose input is the sealed Params type.
 */
package io.drasalio.core.domain.useCase.messenger.intercom

import io.drasalio.shared.common.usecase.UseCaseResult

interface UpdateIntercomBottomPaddingUseCase : UseCaseResult<UpdateIntercomBottomPaddingUseCase.Params, Unit> {

    /**
     * Only Clear and Custom(padding) exist, so a when over Params needs no else branch.
     */
    sealed interface Params {
        data object Clear : Params
        data class Custom(val padding: Int) : Params
    }

}
