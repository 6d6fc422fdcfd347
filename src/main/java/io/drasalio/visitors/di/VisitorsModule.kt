/*
 * Registers the visitors feature with Koin dependency injection. Data flows from the API service
 * through a single shared repository, then through use cases created fresh for each injection,
 * into the view models. Everything is resolved lazily, when it is first requested.
 */
package io.drasalio.visitors.di

import io.drasalio.core.network.ApiServiceCreator
import io.drasalio.visitors.data.VisitorsRepositoryImpl
import io.drasalio.visitors.data.api.VisitorsApi
import io.drasalio.visitors.domain.VisitorsRepository
import io.drasalio.visitors.domain.usecase.CancelVisitUseCase
import io.drasalio.visitors.domain.usecase.CancelVisitUseCaseImpl
import io.drasalio.visitors.domain.usecase.CreateVisitUseCase
import io.drasalio.visitors.domain.usecase.CreateVisitUseCaseImpl
import io.drasalio.visitors.domain.usecase.GetVisitDetailUseCase
import io.drasalio.visitors.domain.usecase.GetVisitDetailUseCaseImpl
import io.drasalio.visitors.domain.usecase.GetVisitsUseCase
import io.drasalio.visitors.domain.usecase.GetVisitsUseCaseImpl
import io.drasalio.visitors.presentation.vm.AddVisitViewModel
import io.drasalio.visitors.presentation.vm.VisitListViewModel
import io.drasalio.visitors.presentation.vm.VisitMainViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val visitorsModule = module {
    // The ApiServiceCreator must be registered in another loaded module, or resolution fails at
    // runtime.
    single { provideApi(get()) }

    // Each consumer asks for the VisitorsRepository interface and receives the same instance.
    singleOf(::VisitorsRepositoryImpl) { bind<VisitorsRepository>() }

    // Factory scope builds a new use case on every injection.
    factoryOf(::CreateVisitUseCaseImpl) { bind<CreateVisitUseCase>() }
    factoryOf(::GetVisitsUseCaseImpl) { bind<GetVisitsUseCase>() }
    factoryOf(::GetVisitDetailUseCaseImpl) { bind<GetVisitDetailUseCase>() }
    factoryOf(::CancelVisitUseCaseImpl) { bind<CancelVisitUseCase>() }

    // Callers must supply officeGuid through parametersOf. The three get() calls fill the
    // remaining constructor arguments by type.
    viewModel { (officeGuid: String) ->
        AddVisitViewModel(
            officeGuid,
            get(),
            get(),
            get()
        )
    }
    // Every constructor argument must already be resolvable from the container.
    viewModelOf(::VisitListViewModel)
    viewModelOf(::VisitMainViewModel)
}

/**
 * Called once, because of the single scope above.
 */
private fun provideApi(retrofit: ApiServiceCreator): VisitorsApi = retrofit.createApiService(VisitorsApi::class)
