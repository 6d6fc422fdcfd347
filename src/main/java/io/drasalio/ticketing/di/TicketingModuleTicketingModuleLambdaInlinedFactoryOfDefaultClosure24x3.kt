/*
 * Builds a RateTicketUseCaseImpl from the ticketing repository and the event-feedback awaiter,
 * both resolved from the Koin scope, with params ignored.
 */
package io.drasalio.ticketing.di

import io.drasalio.shared.common.domain.useCase.AwaitEventFeedbackUseCase
import io.drasalio.ticketing.data.TicketingRepository
import io.drasalio.ticketing.domain.usecase.rate.RateTicketUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TicketingModuleTicketingModuleLambdaInlinedFactoryOfDefaultClosure24x3 : Function2<Scope, ParametersHolder, RateTicketUseCaseImpl> {
  override fun invoke(scope: Scope, params: ParametersHolder): RateTicketUseCaseImpl {
    val ticketsRepository: TicketingRepository = scope.get()
    // Uses an explicit type argument instead of a declared variable type; both forms resolve the
    // same AwaitEventFeedbackUseCase definition.
    val awaitEventFeedbackUseCase = scope.get<AwaitEventFeedbackUseCase>()
    return RateTicketUseCaseImpl(
      ticketsRepository = ticketsRepository,
      awaitEventFeedbackUseCase = awaitEventFeedbackUseCase,
    )
  }
}
