/*
 * Builds an IssuesPagingSource around an IssuesPagingProvider resolved from the Koin scope, the
 * same provider type that the neighbouring factory constructs from GetIssuesUseCase.
 */
package io.drasalio.ticketing.di

import io.drasalio.ticketing.presentation.issuesList.IssuesPagingProvider
import io.drasalio.ticketing.presentation.issuesList.IssuesPagingSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TicketingModuleTicketingModuleLambdaInlinedFactoryOfDefaultClosure24x16 : Function2<Scope, ParametersHolder, IssuesPagingSource> {
  override fun invoke(scope: Scope, params: ParametersHolder): IssuesPagingSource {
    val provider: IssuesPagingProvider = scope.get()
    return IssuesPagingSource(issuesPagingProvider = provider)
  }
}
