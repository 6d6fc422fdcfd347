/*
 * Produces a GetTicketRatingUseCaseImpl from the ticketing repository resolved in the Koin scope;
 * params is unused.
 */
package io.drasalio.ticketing.di

import io.drasalio.ticketing.data.TicketingRepository
import io.drasalio.ticketing.domain.usecase.rate.GetTicketRatingUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TicketingModuleTicketingModuleLambdaInlinedFactoryOfDefaultClosure24x2 : Function2<Scope, ParametersHolder, GetTicketRatingUseCaseImpl> {
  override fun invoke(scope: Scope, params: ParametersHolder): GetTicketRatingUseCaseImpl {
    val ticketsRepository: TicketingRepository = scope.get()
    // The argument is passed positionally, so this depends on the repository staying the
    // constructor's first parameter.
    return GetTicketRatingUseCaseImpl(ticketsRepository)
  }
}
