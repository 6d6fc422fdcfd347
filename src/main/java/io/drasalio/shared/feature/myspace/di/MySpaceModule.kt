/*
 * Declares the Koin dependency module for the my-space feature: API clients and repositories get
 * one shared instance each, while use cases and view models get a new instance on every request.
 * Each implementation is built by calling its constructor, and Koin fills every constructor
 * parameter from the container. Definitions resolve lazily when first requested, so their order
 * inside the block does not matter. However, every parameter type an implementation needs must be
 * registered in some loaded module, or resolution fails at runtime rather than at compile time.
 */
package io.drasalio.shared.feature.myspace.di

import io.drasalio.shared.common.api.FeedbackEventApi
import io.drasalio.shared.common.api.FeedbackEventApiImpl
import io.drasalio.shared.common.api.CoreApi
import io.drasalio.shared.common.api.CoreApiImpl
import io.drasalio.shared.common.data.repository.CoreRepositoryImpl
import io.drasalio.shared.common.data.repository.FeedbackEventRepositoryImpl
import io.drasalio.shared.common.domain.repository.CoreRepository
import io.drasalio.shared.common.domain.repository.FeedbackEventRepository
import io.drasalio.shared.common.domain.useCase.AwaitEventFeedbackUseCase
import io.drasalio.shared.common.domain.useCase.AwaitEventFeedbackUseCaseImpl
import io.drasalio.shared.common.domain.useCase.GetAcsSettingsUseCase
import io.drasalio.shared.common.domain.useCase.GetAcsSettingsUseCaseImpl
import io.drasalio.shared.common.domain.useCase.GetCurrentSpaceDataUseCase
import io.drasalio.shared.common.domain.useCase.GetCurrentSpaceDataUseCaseImpl
import io.drasalio.shared.common.domain.useCase.GetCurrentSpaceEntranceUseCase
import io.drasalio.shared.common.domain.useCase.GetCurrentSpaceEntranceUseCaseImpl
import io.drasalio.shared.common.domain.useCase.GetCurrentSpaceUseCase
import io.drasalio.shared.common.domain.useCase.GetCurrentSpaceUseCaseImpl
import io.drasalio.shared.common.domain.useCase.GetMySpacesUseCase
import io.drasalio.shared.common.domain.useCase.GetMySpacesUseCaseImpl
import io.drasalio.shared.common.domain.useCase.GetSpaceByIdUseCase
import io.drasalio.shared.common.domain.useCase.GetSpaceByIdUseCaseImpl
import io.drasalio.shared.common.domain.useCase.GetTenantSettingsUseCase
import io.drasalio.shared.common.domain.useCase.GetTenantSettingsUseCaseImpl
import io.drasalio.shared.common.domain.useCase.GetUserFullNameUseCase
import io.drasalio.shared.common.domain.useCase.GetUserFullNameUseCaseImpl
import io.drasalio.shared.common.domain.useCase.GetUserIdUseCase
import io.drasalio.shared.common.domain.useCase.GetUserIdUseCaseImpl
import io.drasalio.shared.common.domain.useCase.HasCurrentSpaceImportantContactsUseCase
import io.drasalio.shared.common.domain.useCase.HasCurrentSpaceImportantContactsUseCaseImpl
import io.drasalio.shared.common.domain.useCase.RetrieveSpaceSettingsUseCase
import io.drasalio.shared.common.domain.useCase.RetrieveSpaceSettingsUseCaseImpl
import io.drasalio.shared.feature.myspace.data.repository.CustomMenuItemsRepositoryImpl
import io.drasalio.shared.feature.myspace.data.repository.SpaceRepositoryImpl
import io.drasalio.shared.feature.myspace.domain.repository.CustomMenuItemsRepository
import io.drasalio.shared.feature.myspace.domain.repository.SpaceRepository
import io.drasalio.shared.feature.myspace.domain.usecase.CreateProvisionedInvitationUseCase
import io.drasalio.shared.feature.myspace.domain.usecase.CreateProvisionedInvitationUseCaseImpl
import io.drasalio.shared.feature.myspace.domain.usecase.GetAvailableLanguagesUseCase
import io.drasalio.shared.feature.myspace.domain.usecase.GetAvailableLanguagesUseCaseImpl
import io.drasalio.shared.feature.myspace.domain.usecase.GetCurrentLanguageUseCase
import io.drasalio.shared.feature.myspace.domain.usecase.GetCurrentLanguageUseCaseImpl
import io.drasalio.shared.feature.myspace.domain.usecase.GetCustomMenuItemsUseCase
import io.drasalio.shared.feature.myspace.domain.usecase.GetCustomMenuItemsUseCaseImpl
import io.drasalio.shared.feature.myspace.domain.usecase.GetMySpaceUseCase
import io.drasalio.shared.feature.myspace.domain.usecase.GetMySpaceUseCaseImpl
import io.drasalio.shared.feature.myspace.domain.usecase.GetMyUnitAddressUseCase
import io.drasalio.shared.feature.myspace.domain.usecase.GetMyUnitAddressUseCaseImpl
import io.drasalio.shared.feature.myspace.domain.usecase.IsBringmeAvailableUseCase
import io.drasalio.shared.feature.myspace.domain.usecase.IsBringmeAvailableUseCaseImpl
import io.drasalio.shared.feature.myspace.domain.usecase.IsCalvinLivSpaceUseCase
import io.drasalio.shared.feature.myspace.domain.usecase.IsCalvinLivSpaceUseCaseImpl
import io.drasalio.shared.feature.myspace.domain.usecase.IsFlexipassAvailableUseCase
import io.drasalio.shared.feature.myspace.domain.usecase.IsFlexipassAvailableUseCaseImpl
import io.drasalio.shared.feature.myspace.domain.usecase.IsInviteUserAvailableUseCase
import io.drasalio.shared.feature.myspace.domain.usecase.IsInviteUserAvailableUseCaseImpl
import io.drasalio.shared.feature.myspace.domain.usecase.IsSecomAvailableUseCase
import io.drasalio.shared.feature.myspace.domain.usecase.IsSecomAvailableUseCaseImpl
import io.drasalio.shared.feature.myspace.infrastructure.remote.CustomMenuItemsApi
import io.drasalio.shared.feature.myspace.infrastructure.remote.CustomMenuItemsApiImpl
import io.drasalio.shared.feature.myspace.infrastructure.remote.SpaceApi
import io.drasalio.shared.feature.myspace.infrastructure.remote.SpaceApiImpl
import io.drasalio.shared.feature.myspace.presentation.screen.inviteuser.InviteUserViewModel
import io.drasalio.shared.feature.myspace.presentation.screen.myspace.MySpaceViewModel
import io.drasalio.shared.feature.myspace.presentation.screen.spaceDetails.SpaceDetailsViewModel

import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * factoryOf and singleOf take a constructor reference and generate a definition that fills each
 * argument with get(). Adding a constructor parameter to any implementation therefore needs a
 * registration for that parameter's type somewhere, but no edit to the line that registers the
 * implementation.
 */
val mySpaceModule = module {
    // UseCase.
    factoryOf(::GetMyUnitAddressUseCaseImpl) bind GetMyUnitAddressUseCase::class
    // As factories, these use cases are constructed anew each time they are injected, so two
    // consumers of the same interface hold two separate objects. A field kept inside a use case is
    // never shared between them; data that must be shared belongs in the singleton definitions
    // further down.
    factoryOf(::GetMySpaceUseCaseImpl) bind GetMySpaceUseCase::class
    factoryOf(::CreateProvisionedInvitationUseCaseImpl) bind CreateProvisionedInvitationUseCase::class
    factoryOf(::GetAvailableLanguagesUseCaseImpl) bind GetAvailableLanguagesUseCase::class
    factoryOf(::GetCurrentLanguageUseCaseImpl) bind GetCurrentLanguageUseCase::class
    // This use case and the other common-package ones below are declared by this module. Consumers
    // injecting their interfaces resolve them from these definitions when this module is loaded.
    factoryOf(::AwaitEventFeedbackUseCaseImpl) bind AwaitEventFeedbackUseCase::class
    factoryOf(::IsInviteUserAvailableUseCaseImpl) bind IsInviteUserAvailableUseCase::class
    factoryOf(::GetSpaceByIdUseCaseImpl) bind GetSpaceByIdUseCase::class
    factoryOf(::GetCurrentSpaceUseCaseImpl) bind GetCurrentSpaceUseCase::class
    factoryOf(::GetCurrentSpaceDataUseCaseImpl) bind GetCurrentSpaceDataUseCase::class

    // bind adds the interface as an extra type of the same definition, so the implementation stays
    // resolvable under its own class as well as under the interface consumers normally ask for.
    factoryOf(::GetMySpacesUseCaseImpl) bind GetMySpacesUseCase::class
    factoryOf(::GetCurrentSpaceEntranceUseCaseImpl) bind GetCurrentSpaceEntranceUseCase::class
    factoryOf(::GetUserFullNameUseCaseImpl) bind GetUserFullNameUseCase::class
    factoryOf(::GetUserIdUseCaseImpl) bind GetUserIdUseCase::class
    factoryOf(::IsBringmeAvailableUseCaseImpl) bind IsBringmeAvailableUseCase::class
    factoryOf(::GetCustomMenuItemsUseCaseImpl) bind GetCustomMenuItemsUseCase::class
    factoryOf(::IsCalvinLivSpaceUseCaseImpl) bind IsCalvinLivSpaceUseCase::class

    // Settings-related use cases follow the same factory pattern. Each call site gets a fresh
    // object, and any caching has to come from the shared repositories they depend on.
    factoryOf(::GetAcsSettingsUseCaseImpl) bind GetAcsSettingsUseCase::class
    factoryOf(::GetTenantSettingsUseCaseImpl) bind GetTenantSettingsUseCase::class
    factoryOf(::RetrieveSpaceSettingsUseCaseImpl) bind RetrieveSpaceSettingsUseCase::class
    factoryOf(::HasCurrentSpaceImportantContactsUseCaseImpl) bind HasCurrentSpaceImportantContactsUseCase::class
    factoryOf(::IsSecomAvailableUseCaseImpl) bind IsSecomAvailableUseCase::class
    factoryOf(::IsFlexipassAvailableUseCaseImpl) bind IsFlexipassAvailableUseCase::class


    // Repository.
    singleOf(::SpaceRepositoryImpl) bind SpaceRepository::class
    // singleOf creates one instance the first time it is requested and returns that same instance
    // for the life of the Koin container. Any state a repository keeps is therefore seen by every
    // use case that injects it, and it is created on the thread of that first request.
    singleOf(::FeedbackEventRepositoryImpl) bind FeedbackEventRepository::class
    singleOf(::CoreRepositoryImpl) bind CoreRepository::class
    singleOf(::CustomMenuItemsRepositoryImpl) bind CustomMenuItemsRepository::class

    // API.
    singleOf(::SpaceApiImpl) bind SpaceApi::class
    // The API clients are singletons as well, so every repository that takes one of these
    // interfaces receives the same client object. Replacing an implementation means changing only
    // the constructor reference in its definition.
    singleOf(::FeedbackEventApiImpl) bind FeedbackEventApi::class
    singleOf(::CoreApiImpl) bind CoreApi::class
    singleOf(::CustomMenuItemsApiImpl) bind CustomMenuItemsApi::class

    // ViewModel.
    factoryOf(::InviteUserViewModel)
    // factoryOf gives view models no scoping of their own. Each request constructs a new instance
    // with fresh use cases, and any retention across recreation depends on how the caller holds
    // the returned object.
    factoryOf(::SpaceDetailsViewModel)
    factoryOf(::MySpaceViewModel)

}
