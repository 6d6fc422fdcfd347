/*
 * Registers the ticketing feature's objects in a Koin module. It holds one shared TicketingApi and
 * repository, use cases that are rebuilt on each request, view models, paging types, and factories
 * that take an id. Resolving a view model or paging provider pulls its constructor arguments from
 * the same container, and those arguments pull in theirs in turn. The chain ends at definitions
 * such as ApiServiceCreator and AppResources, which must come from a module loaded with this one.
 * Entries that destructure a String parameter have to be requested with parametersOf carrying that
 * id, or resolution fails.
 */
package io.drasalio.ticketing.di

import io.drasalio.core.domain.useCase.upload.UploadImageUseCase
import io.drasalio.core.domain.useCase.upload.UploadImageUseCaseImpl
import io.drasalio.core.network.ApiServiceCreator
import io.drasalio.core.resources.AppResources
import io.drasalio.ticketing.api.TicketingApi
import io.drasalio.ticketing.data.TicketingRepository
import io.drasalio.ticketing.data.TicketingRepositoryImpl
import io.drasalio.ticketing.domain.usecase.CreateCommentUseCase
import io.drasalio.ticketing.domain.usecase.CreateCommentUseCaseImpl
import io.drasalio.ticketing.domain.usecase.CreateIssueUseCase
import io.drasalio.ticketing.domain.usecase.GetCommentsUseCase
import io.drasalio.ticketing.domain.usecase.GetCommentsUseCaseImpl
import io.drasalio.ticketing.domain.usecase.GetIssueByIdUseCase
import io.drasalio.ticketing.domain.usecase.GetIssueByIdUseCaseImpl
import io.drasalio.ticketing.domain.usecase.GetIssuesUseCase
import io.drasalio.ticketing.domain.usecase.GetIssuesUseCaseImpl
import io.drasalio.ticketing.domain.usecase.GetUserAvatarUrlUseCase
import io.drasalio.ticketing.domain.usecase.GetUserAvatarUrlUseCaseImpl
import io.drasalio.ticketing.domain.usecase.category.GetAllCategoriesUseCase
import io.drasalio.ticketing.domain.usecase.category.GetAllCategoriesUseCaseImpl
import io.drasalio.ticketing.domain.usecase.category.GetCategoryByIdUseCase
import io.drasalio.ticketing.domain.usecase.category.GetCategoryByIdUseCaseImpl
import io.drasalio.ticketing.domain.usecase.category.GetTicketCategoriesForTargetUseCase
import io.drasalio.ticketing.domain.usecase.category.GetTicketCategoriesForTargetUseCaseImpl
import io.drasalio.ticketing.domain.usecase.rate.DoNotRateTicketUseCase
import io.drasalio.ticketing.domain.usecase.rate.DoNotRateTicketUseCaseImpl
import io.drasalio.ticketing.domain.usecase.rate.GetShouldBeRatedUseCase
import io.drasalio.ticketing.domain.usecase.rate.GetShouldBeRatedUseCaseImpl
import io.drasalio.ticketing.domain.usecase.rate.GetTicketRatingUseCase
import io.drasalio.ticketing.domain.usecase.rate.GetTicketRatingUseCaseImpl
import io.drasalio.ticketing.domain.usecase.rate.RateTicketUseCase
import io.drasalio.ticketing.domain.usecase.rate.RateTicketUseCaseImpl
import io.drasalio.ticketing.presentation.createIssue.CreateIssueViewModel
import io.drasalio.ticketing.presentation.issueDetail.IssueCommentsPagingProvider
import io.drasalio.ticketing.presentation.issueDetail.IssueCommentsPagingSource
import io.drasalio.ticketing.presentation.issueDetail.IssueDetailViewModel
import io.drasalio.ticketing.presentation.issuesList.IssuesListViewModel
import io.drasalio.ticketing.presentation.issuesList.IssuesPagingProvider
import io.drasalio.ticketing.presentation.issuesList.IssuesPagingSource
import io.drasalio.ticketing.presentation.rating.IssueRatingFragmentViewModel
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val ticketingModule = module {

    // The ticket id comes from parametersOf at the call site, and the other three arguments are
    // looked up in the container. Because this uses factory rather than viewModelOf, every
    // resolution builds a new instance.
    factory { (ticketId: String) ->
        IssueRatingFragmentViewModel(
            ticketId,
            get<RateTicketUseCase>(),
            get<DoNotRateTicketUseCase>(),
            get<AppResources>(),
        )
    }

    // Being single, the API object is created once and reused for the container's lifetime. Its
    // ApiServiceCreator argument is not defined here, so it has to be provided elsewhere.
    single<TicketingApi> { provideApi(get()) }

    // bind also registers the one singleton under TicketingRepository, so callers asking for the
    // interface get that same instance.
    singleOf(::TicketingRepositoryImpl) { bind<TicketingRepository>() }

    // There is no interface binding here, so consumers must request the CreateIssueUseCase class
    // itself.
    factoryOf(::CreateIssueUseCase)
    // Each factoryOf builds a fresh instance on every lookup and fills its constructor from the
    // container. bind makes the result resolvable by the interface type consumers ask for.
    factoryOf(::GetTicketRatingUseCaseImpl) { bind<GetTicketRatingUseCase>() }
    factoryOf(::RateTicketUseCaseImpl) { bind<RateTicketUseCase>() }
    factoryOf(::DoNotRateTicketUseCaseImpl) { bind<DoNotRateTicketUseCase>() }
    factoryOf(::GetCommentsUseCaseImpl) { bind<GetCommentsUseCase>() }
    factoryOf(::CreateCommentUseCaseImpl) { bind<CreateCommentUseCase>() }
    factoryOf(::GetIssuesUseCaseImpl) { bind<GetIssuesUseCase>() }
    factoryOf(::GetIssueByIdUseCaseImpl) { bind<GetIssueByIdUseCase>() }
    factoryOf(::UploadImageUseCaseImpl) { bind<UploadImageUseCase>() }
    factoryOf(::GetTicketCategoriesForTargetUseCaseImpl) { bind<GetTicketCategoriesForTargetUseCase>() }
    factoryOf(::GetAllCategoriesUseCaseImpl) { bind<GetAllCategoriesUseCase>() }
    factoryOf(::GetCategoryByIdUseCaseImpl) { bind<GetCategoryByIdUseCase>() }
    factoryOf(::GetShouldBeRatedUseCaseImpl) { bind<GetShouldBeRatedUseCase>() }
    factoryOf(::GetUserAvatarUrlUseCaseImpl) { bind<GetUserAvatarUrlUseCase>() }

    // viewModelOf ties each instance to the ViewModelStoreOwner that requests it, so the owner
    // gets the same instance back while its store lives.
    viewModelOf(::IssuesListViewModel)
    viewModelOf(::CreateIssueViewModel)
    viewModelOf(::IssueDetailViewModel)

    factoryOf(::IssuesPagingProvider)
    factoryOf(::IssuesPagingSource)

    // The same issue id is passed on through parametersOf to the inner get that builds the
    // constructor argument. This means that argument's definition must also accept a String
    // parameter.
    factory { (issueId: String) -> IssueCommentsPagingSource(get { parametersOf(issueId) }) }
    // In this entry the id goes straight into the constructor, and the second argument is resolved
    // without parameters.
    factory { (issueId: String) ->
        IssueCommentsPagingProvider(issueId, get())
    }
}

/**
 * Delegates creation to ApiServiceCreator using the TicketingApi class. Because of the single
 * definition above, this runs once per container.
 */
private fun provideApi(apiCreator: ApiServiceCreator): TicketingApi {
    return apiCreator.createApiService(TicketingApi::class)
}
