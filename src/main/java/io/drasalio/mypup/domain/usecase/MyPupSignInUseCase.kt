/*
 * Sign-in-or-up use case contract, whose parameters carry a name, an email, a pick-up point uid
 * and an optional phone.
 */
package io.drasalio.mypup.domain.usecase

import io.drasalio.shared.common.usecase.UseCaseResult

interface MyPupSignInUseCase: UseCaseResult<MyPupSignInUseCase.Params, Unit> {

    data class Params(
        val email: String,
        val firstName: String,
        val lastName: String,
        val pickUpUid: String,
        val phone: String?
    )
}
