/*
 * Registers both use cases as Koin singletons, injecting repositories through get().
 */
package io.drasalio.app.mvvm.domain

import org.koin.dsl.module

val useCaseModule = module {
    single { GetPeopleUseCase(get()) }
    single { GetServiceProviderProfileUseCase(get()) }
}
