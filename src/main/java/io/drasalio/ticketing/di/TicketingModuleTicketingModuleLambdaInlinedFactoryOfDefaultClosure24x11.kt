/*
 * Supplies Koin with a GetAllCategoriesUseCaseImpl whose only dependency, the ticketing
 * repository, comes from the calling scope; the params argument is ignored.
 */
package io.drasalio.ticketing.di

import io.drasalio.ticketing.data.TicketingRepository
import io.drasalio.ticketing.domain.usecase.category.GetAllCategoriesUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TicketingModuleTicketingModuleLambdaInlinedFactoryOfDefaultClosure24x11 : Function2<Scope, ParametersHolder, GetAllCategoriesUseCaseImpl> {
  override fun invoke(scope: Scope, params: ParametersHolder): GetAllCategoriesUseCaseImpl {
    // The declared type selects which definition Koin returns.
    val ticketingRepository: TicketingRepository = scope.get()
    return GetAllCategoriesUseCaseImpl(
      ticketingRepository = ticketingRepository,
    )
  }
}
