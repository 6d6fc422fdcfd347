/*
 * Builds a CreateIssueUseCase for Koin from the ticketing repository, the settings repository and
 * the event-feedback awaiter, all resolved in the given scope.
 */
package io.drasalio.ticketing.di

import io.drasalio.shared.common.domain.useCase.AwaitEventFeedbackUseCase
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import io.drasalio.ticketing.data.TicketingRepository
import io.drasalio.ticketing.domain.usecase.CreateIssueUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TicketingModuleTicketingModuleLambdaInlinedFactoryOfDefaultClosure24x1 : Function2<Scope, ParametersHolder, CreateIssueUseCase> {
  override fun invoke(scope: Scope, params: ParametersHolder): CreateIssueUseCase {
    // Each scope.get infers its target from the declared variable type, and a type with no
    // definition makes Koin throw here.
    val ticketsRepository: TicketingRepository = scope.get()
    val settings: SettingsRepository = scope.get()
    val awaitFeedbackLook: AwaitEventFeedbackUseCase = scope.get()
    return CreateIssueUseCase(
      ticketsRepository = ticketsRepository,
      settings = settings,
      awaitFeedbackLook = awaitFeedbackLook,
    )
  }
}
