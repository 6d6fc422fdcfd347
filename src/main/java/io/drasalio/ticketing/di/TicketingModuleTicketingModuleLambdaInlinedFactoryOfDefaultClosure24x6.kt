/*
 * Builds a CreateCommentUseCaseImpl from the ticketing repository and the event-feedback awaiter
 * resolved in the Koin scope, one new instance per invoke.
 */
package io.drasalio.ticketing.di

import io.drasalio.shared.common.domain.useCase.AwaitEventFeedbackUseCase
import io.drasalio.ticketing.data.TicketingRepository
import io.drasalio.ticketing.domain.usecase.CreateCommentUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TicketingModuleTicketingModuleLambdaInlinedFactoryOfDefaultClosure24x6 : Function2<Scope, ParametersHolder, CreateCommentUseCaseImpl> {
  public override fun invoke(scope: Scope, params: ParametersHolder): CreateCommentUseCaseImpl {
    val ticketsRepository: TicketingRepository = scope.get()
    // The explicit type argument fixes the lookup type, since the variable carries no declared
    // type for inference.
    val awaitEventFeedback = scope.get<AwaitEventFeedbackUseCase>()
    return CreateCommentUseCaseImpl(
      ticketsRepository = ticketsRepository,
      awaitEventFeedback = awaitEventFeedback,
    )
  }
}
