/*
 * Returns a GetCommentsUseCaseImpl wired to the ticketing repository found in the Koin scope;
 * params plays no part.
 */
package io.drasalio.ticketing.di

import io.drasalio.ticketing.data.TicketingRepository
import io.drasalio.ticketing.domain.usecase.GetCommentsUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TicketingModuleTicketingModuleLambdaInlinedFactoryOfDefaultClosure24x5 : Function2<Scope, ParametersHolder, GetCommentsUseCaseImpl> {
  public override fun invoke(scope: Scope, params: ParametersHolder): GetCommentsUseCaseImpl {
    val ticketsRepository: TicketingRepository = scope.get()
    // The argument is positional, so the repository must stay the first constructor parameter.
    return GetCommentsUseCaseImpl(ticketsRepository)
  }
}
