/*
 * Registers this feature's view models, use cases, validators, repositories, data sources and
 * remote API with Koin, so that injecting an interface yields its implementation. Each constructor
 * reference passed to factoryOf or singleOf lets Koin build the instance by resolving every
 * constructor parameter from the container at lookup time. So every parameter type of these
 * constructors must be registered somewhere in the loaded modules, or resolution fails when the
 * type is first requested. Because resolution is lazy, the order of declarations inside the module
 * does not matter.
 */
package io.drasalio.shared.feature.util.di

import io.drasalio.shared.feature.premoving.domain.usecase.GetAllPremovingStepsSeenUseCase
import io.drasalio.shared.feature.premoving.domain.usecase.GetAllPremovingStepsSeenUseCaseImpl
import io.drasalio.shared.feature.premoving.domain.usecase.GetMySpacePremovingWelcomeDescriptionUseCase
import io.drasalio.shared.feature.premoving.domain.usecase.GetMySpacePremovingWelcomeDescriptionUseCaseImpl
import io.drasalio.shared.feature.premoving.domain.usecase.GetMyTimeUntilMovingUseCase
import io.drasalio.shared.feature.premoving.domain.usecase.GetMyTimeUntilMovingUseCaseImpl
import io.drasalio.shared.feature.premoving.domain.usecase.GetPremovingActionByIndexUseCase
import io.drasalio.shared.feature.premoving.domain.usecase.GetPremovingActionByIndexUseCaseImpl
import io.drasalio.shared.feature.premoving.domain.usecase.GetPremovingActionsUseCase
import io.drasalio.shared.feature.premoving.domain.usecase.GetPremovingActionsUseCaseImpl
import io.drasalio.shared.feature.premoving.domain.usecase.GetUserFirstNameUseCase
import io.drasalio.shared.feature.premoving.domain.usecase.GetUserFirstNameUseCaseImpl
import io.drasalio.shared.feature.premoving.domain.usecase.SetAllPremovingStepsSeenUseCase
import io.drasalio.shared.feature.premoving.domain.usecase.SetAllPremovingStepsSeenUseCaseImpl
import io.drasalio.shared.feature.premoving.domain.usecase.SetPremovingActionAsDoneUseCase
import io.drasalio.shared.feature.premoving.domain.usecase.SetPremovingActionAsDoneUseCaseImpl
import io.drasalio.shared.feature.premoving.presentation.screen.checklist.PremovingChecklistViewModel
import io.drasalio.shared.feature.premoving.presentation.screen.details.PremovingActionDetailViewModel
import io.drasalio.shared.feature.premoving.presentation.screen.welcome.PremovingWelcomeViewModel
import io.drasalio.shared.feature.util.DataValidator
import io.drasalio.shared.feature.util.DataValidatorImpl
import io.drasalio.shared.feature.util.data.repository.AnalyticsRepositoryImpl
import io.drasalio.shared.feature.util.data.repository.ConfigRepositoryImpl
import io.drasalio.shared.feature.util.data.repository.SettingsRepositoryImpl
import io.drasalio.shared.feature.util.data.repository.TenantRepositoryImpl
import io.drasalio.shared.feature.util.data.source.AnalyticsSource
import io.drasalio.shared.feature.util.data.source.SettingsSource
import io.drasalio.shared.feature.util.domain.repository.AnalyticsRepository
import io.drasalio.shared.feature.util.domain.repository.ConfigRepository
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import io.drasalio.shared.feature.util.domain.repository.TenantRepository
import io.drasalio.shared.feature.util.domain.usecase.ValidateEmailUseCase
import io.drasalio.shared.feature.util.domain.usecase.ValidateEmailUseCaseImpl
import io.drasalio.shared.feature.util.domain.usecase.ValidatePasswordUseCase
import io.drasalio.shared.feature.util.domain.usecase.ValidatePasswordUseCaseImpl
import io.drasalio.shared.feature.util.domain.usecase.ValidatePasswordsUseCase
import io.drasalio.shared.feature.util.domain.usecase.ValidatePasswordsUseCaseImpl
import io.drasalio.shared.feature.util.infrastructure.remote.TenantApi
import io.drasalio.shared.feature.util.infrastructure.remote.TenantApiImpl
import io.drasalio.shared.feature.util.infrastructure.source.AnalyticsSourceImpl
import io.drasalio.shared.feature.util.infrastructure.source.SettingsSourceImpl
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * View models and use cases use factoryOf, so each injection builds a new instance and holds no
 * state between screens. Repositories, sources, the API and DataValidator use singleOf, so one
 * instance is created on first request and shared for the container's lifetime. Any state they
 * keep is therefore seen by every consumer. Each bind adds the interface as a second key for the
 * same definition; without it, asking for the interface fails and only the Impl class resolves.
 * View models are registered with factoryOf rather than a view-model DSL, so their lifecycle is
 * not tied to a screen by Koin.
 */
val utilModule = module {
    /** Presentation **/
    // (Premoving flow) PreMovingWelcome screen
    factoryOf(::PremovingWelcomeViewModel)

    // (Premoving flow) PreMovingChecklist screen
    factoryOf(::PremovingChecklistViewModel)

    // (Premoving flow) PreMoving detail screen
    factoryOf(::PremovingActionDetailViewModel)

    /** Domain **/
    // (Premoving flow) GetAllPremovingStepsSeenUseCase
    factoryOf(::GetAllPremovingStepsSeenUseCaseImpl) bind GetAllPremovingStepsSeenUseCase::class

    // (Premoving flow) SetAllPremovingStepsSeenUseCase
    factoryOf(::SetAllPremovingStepsSeenUseCaseImpl) bind SetAllPremovingStepsSeenUseCase::class

    // (Premoving flow) GetPremovingActionsUseCase
    factoryOf(::GetPremovingActionsUseCaseImpl) bind GetPremovingActionsUseCase::class

    // (Premoving flow) GetPremovingActionByIndexUseCase
    factoryOf(::GetPremovingActionByIndexUseCaseImpl) bind GetPremovingActionByIndexUseCase::class

    // (Premoving flow) GetMyTimeUntilMovingUseCase
    factoryOf(::GetMyTimeUntilMovingUseCaseImpl) bind GetMyTimeUntilMovingUseCase::class

    // (Premoving flow) SetPremovingActionAsDoneUseCase
    factoryOf(::SetPremovingActionAsDoneUseCaseImpl) bind SetPremovingActionAsDoneUseCase::class

    // (Premoving flow) GetMySpacePremovingWelcomeDescriptionUseCase
    factoryOf(::GetMySpacePremovingWelcomeDescriptionUseCaseImpl) bind GetMySpacePremovingWelcomeDescriptionUseCase::class

    // GetUserFirstNameUseCase
    factoryOf(::GetUserFirstNameUseCaseImpl) bind GetUserFirstNameUseCase::class

    /** Validation **/
    // ValidateEmailUseCase
    factoryOf(::ValidateEmailUseCaseImpl) bind ValidateEmailUseCase::class

    // ValidatePasswordUseCase
    factoryOf(::ValidatePasswordUseCaseImpl) bind ValidatePasswordUseCase::class

    // ValidatePasswordsUseCase
    factoryOf(::ValidatePasswordsUseCaseImpl) bind ValidatePasswordsUseCase::class

    /** Dependency Injection **/
    // SettingsRepository
    singleOf(::SettingsRepositoryImpl) bind SettingsRepository::class

    // ConfigRepository
    singleOf(::ConfigRepositoryImpl) bind ConfigRepository::class

    // AnalyticsRepository
    singleOf(::AnalyticsRepositoryImpl) bind AnalyticsRepository::class

    // TenantRepository
    singleOf(::TenantRepositoryImpl) bind TenantRepository::class

    // SettingsSource
    singleOf(::SettingsSourceImpl) bind SettingsSource::class

    // Analytics
    singleOf(::AnalyticsSourceImpl) bind AnalyticsSource::class

    // TenantApi
    singleOf(::TenantApiImpl) bind TenantApi::class

    // DataValidator
    singleOf(::DataValidatorImpl) bind DataValidator::class
}
