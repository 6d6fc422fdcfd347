/*
 * Builds an IssuesPagingProvider from a GetIssuesUseCase resolved in the Koin scope.
 */
package io.drasalio.ticketing.di

import io.drasalio.ticketing.domain.usecase.GetIssuesUseCase
import io.drasalio.ticketing.presentation.issuesList.IssuesPagingProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TicketingModuleTicketingModuleLambdaInlinedFactoryOfDefaultClosure24x15 : Function2<Scope, ParametersHolder, IssuesPagingProvider> {
  override fun invoke(scope: Scope, params: ParametersHolder): IssuesPagingProvider {
    // The lookup is by the interface GetIssuesUseCase, not GetIssuesUseCaseImpl, so a definition
    // bound to that interface must exist or Koin throws.
    val getIssues: GetIssuesUseCase = scope.get()
    return IssuesPagingProvider(getIssues = getIssues)
  }
}
