/*
 * Registers the people feature's dependencies with Koin: view models, network APIs, repositories
 * and use cases. The APIs are built from the shared ApiServiceCreator and held as singletons, and
 * the repositories are singletons built on them. Use cases are factories bound to their
 * interfaces, so view models receive them through get(). Callers that create PeopleListViewModel
 * or GroupNameViewModel must pass their parameters with parametersOf, in the order declared.
 */
package io.drasalio.people.di

import io.drasalio.core.domain.useCase.GetImportantContactsUseCase
import io.drasalio.core.network.ApiServiceCreator
import io.drasalio.people.api.PeopleApi
import io.drasalio.people.api.ReportingApi
import io.drasalio.people.data.PeopleRepository
import io.drasalio.people.data.PeopleRepositoryImpl
import io.drasalio.people.data.ReportingRepository
import io.drasalio.people.data.ReportingRepositoryImpl
import io.drasalio.people.domain.usecase.lists.GetCurrentSpaceImportantContactsUseCase
import io.drasalio.people.domain.usecase.lists.GetCurrentSpaceImportantContactsUseCaseImpl
import io.drasalio.people.domain.usecase.lists.GetEventParticipantsUseCase
import io.drasalio.people.domain.usecase.lists.GetEventParticipantsUseCaseImpl
import io.drasalio.people.domain.usecase.lists.GetImportantContactsUseCaseImpl
import io.drasalio.people.domain.usecase.lists.GetMySpacePeopleUseCase
import io.drasalio.people.domain.usecase.lists.GetMySpacePeopleUseCaseImpl
import io.drasalio.people.domain.usecase.lists.GetPollVotersUseCase
import io.drasalio.people.domain.usecase.lists.GetPollVotersUseCaseImpl
import io.drasalio.people.domain.usecase.reporting.BlockUserUseCase
import io.drasalio.people.domain.usecase.reporting.BlockUserUseCaseImpl
import io.drasalio.people.domain.usecase.reporting.ReportUserUseCase
import io.drasalio.people.domain.usecase.reporting.ReportUserUseCaseImpl
import io.drasalio.people.presentation.group.GroupNameViewModel
import io.drasalio.people.presentation.peopleList.PeopleListViewModel
import io.drasalio.people.presentation.peopleSelection.PeopleSelectionViewModel
import io.drasalio.people.presentation.person.PersonFragmentViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

val peopleModule = module {
    // Parameters are destructured by position, so callers must pass id, type and parameter in that
    // order. A null id or parameter reaches the view model as an empty string, so
    // parametersOf(null, 2, null) gives id "" and parameter "".
    viewModel { (id: String?, type: Int, parameter: String?) ->
        PeopleListViewModel(
            id = id.orEmpty(),
            type = type,
            parameter = parameter.orEmpty(),
            getPollVotersUC = get(),
            getEventParticipantsUC = get(),
            getMySpacePeopleUC = get(),
            getImportantContactsUC = get(),
            settings = get(),
        )
    }
    // viewModelOf resolves every constructor argument from the graph, so each argument type needs
    // a definition here or in another loaded module.
    viewModelOf(::PeopleSelectionViewModel)
    viewModelOf(::PersonFragmentViewModel)

    // The membership list is the only injection parameter, and it is passed unchanged as the
    // participants.
    viewModel { (membershipList: List<String>) ->
        GroupNameViewModel(
            participants = membershipList,
            personUseCase = get(),
        )
    }

    // single keeps one instance for the life of the Koin container, so every consumer of PeopleApi
    // shares this client.
    single<PeopleApi> { providePeopleApi(get()) }
    // Both constructor arguments are resolved by type from the graph.
    single<PeopleRepository> { PeopleRepositoryImpl(get(), get()) }

    single<ReportingApi> { provideReportingApi(get()) }
    // bind also registers the implementation under the interface, so code that injects
    // ReportingRepository gets this same singleton.
    singleOf(::ReportingRepositoryImpl) bind ReportingRepository::class

    // factoryOf builds a new use case on every resolution, so each injection gets its own
    // instance.
    factoryOf(::ReportUserUseCaseImpl) bind ReportUserUseCase::class
    factoryOf(::BlockUserUseCaseImpl) bind BlockUserUseCase::class
    factoryOf(::GetEventParticipantsUseCaseImpl) bind GetEventParticipantsUseCase::class
    // The interface comes from the core domain package, so its consumers elsewhere resolve this
    // implementation once this module is loaded.
    factoryOf(::GetImportantContactsUseCaseImpl) bind GetImportantContactsUseCase::class

    factoryOf(::GetCurrentSpaceImportantContactsUseCaseImpl) bind GetCurrentSpaceImportantContactsUseCase::class
    factoryOf(::GetMySpacePeopleUseCaseImpl) bind GetMySpacePeopleUseCase::class
    factoryOf(::GetPollVotersUseCaseImpl) bind GetPollVotersUseCase::class
}

/**
 * The service is created against the creator's default base URL.
 */
private fun providePeopleApi(apiCreator: ApiServiceCreator): PeopleApi =
    apiCreator.createApiService(PeopleApi::class)

/**
 * Unlike PeopleApi, this service targets its own fixed external base URL rather than the creator's
 * default.
 */
private fun provideReportingApi(apiCreator: ApiServiceCreator): ReportingApi =
    apiCreator.createApiServiceExternalBaseUrl(ReportingApi::class, "https://abuse-desk.example/")
