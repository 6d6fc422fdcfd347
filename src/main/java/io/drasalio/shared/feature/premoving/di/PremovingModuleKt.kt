/*
 * Wires the premoving feature into Koin by registering four view models, a set of use cases, one
 * repository and one source. When an instance is requested, each constructor's parameters are
 * resolved from the same container. View models and use cases use factoryOf, so every injection
 * builds a fresh object. The repository and source use singleOf, so all those fresh objects that
 * ask for them share one instance and whatever state it holds. Each implementation class is bound
 * to its interface, so consumers can ask for the interface type.
 */
package io.drasalio.shared.feature.premoving.di

import io.drasalio.shared.feature.premoving.data.repository.PremovingRepositoryImpl
import io.drasalio.shared.feature.premoving.data.source.PremovingSource
import io.drasalio.shared.feature.premoving.domain.repository.PremovingRepository
import io.drasalio.shared.feature.premoving.domain.usecase.GetAllPremovingStepsSeenUseCase
import io.drasalio.shared.feature.premoving.domain.usecase.GetAllPremovingStepsSeenUseCaseImpl
import io.drasalio.shared.feature.premoving.domain.usecase.GetMySpacePremovingDescriptionUseCase
import io.drasalio.shared.feature.premoving.domain.usecase.GetMySpacePremovingDescriptionUseCaseImpl
import io.drasalio.shared.feature.premoving.domain.usecase.GetMySpacePremovingTitleUseCase
import io.drasalio.shared.feature.premoving.domain.usecase.GetMySpacePremovingTitleUseCaseImpl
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
import io.drasalio.shared.feature.premoving.domain.usecase.PremovingActionClickedUseCase
import io.drasalio.shared.feature.premoving.domain.usecase.PremovingActionClickedUseCaseImpl
import io.drasalio.shared.feature.premoving.domain.usecase.PremovingActionSkippedUseCase
import io.drasalio.shared.feature.premoving.domain.usecase.PremovingActionSkippedUseCaseImpl
import io.drasalio.shared.feature.premoving.domain.usecase.SetAllPremovingStepsSeenUseCase
import io.drasalio.shared.feature.premoving.domain.usecase.SetAllPremovingStepsSeenUseCaseImpl
import io.drasalio.shared.feature.premoving.domain.usecase.SetPremovingActionAsDoneUseCase
import io.drasalio.shared.feature.premoving.domain.usecase.SetPremovingActionAsDoneUseCaseImpl
import io.drasalio.shared.feature.premoving.infrastructure.source.PremovingSourceImpl
import io.drasalio.shared.feature.premoving.presentation.screen.checklist.PremovingChecklistViewModel
import io.drasalio.shared.feature.premoving.presentation.screen.details.PremovingActionDetailViewModel
import io.drasalio.shared.feature.premoving.presentation.screen.overview.PremovingOverviewViewModel
import io.drasalio.shared.feature.premoving.presentation.screen.welcome.PremovingWelcomeViewModel
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Koin resolves definitions at lookup time, so the order of entries in this block does not matter.
 * A constructor parameter with no matching definition here or in another loaded module fails only
 * when that object is first requested.
 */
val premovingModule = module {
    // PRESENTATION ----------------------------------------------------------------------------- //

    factoryOf(::PremovingWelcomeViewModel)
    // factoryOf calls the constructor reference with get() for each parameter, so adding a view
    // model parameter needs no change here as long as its type is registered somewhere in the
    // container.
    factoryOf(::PremovingChecklistViewModel)
    factoryOf(::PremovingActionDetailViewModel)
    factoryOf(::PremovingOverviewViewModel)

    // DOMAIN ----------------------------------------------------------------------------------- //

    // Use Cases
    factoryOf(::GetAllPremovingStepsSeenUseCaseImpl) bind GetAllPremovingStepsSeenUseCase::class
    // bind adds the interface as a second lookup type for the same definition. Without it, a
    // request for the interface type would not find the Impl, which would be registered under its
    // own class only.
    factoryOf(::SetAllPremovingStepsSeenUseCaseImpl) bind SetAllPremovingStepsSeenUseCase::class
    factoryOf(::GetPremovingActionsUseCaseImpl) bind GetPremovingActionsUseCase::class
    factoryOf(::GetPremovingActionByIndexUseCaseImpl) bind GetPremovingActionByIndexUseCase::class
    factoryOf(::GetMyTimeUntilMovingUseCaseImpl) bind GetMyTimeUntilMovingUseCase::class
    factoryOf(::SetPremovingActionAsDoneUseCaseImpl) bind SetPremovingActionAsDoneUseCase::class

    // These use cases are factories, so any state they hold dies with the instance. State meant to
    // outlive one injection can only be kept in the singleton repository or source registered
    // below.
    factoryOf(::GetMySpacePremovingTitleUseCaseImpl) bind GetMySpacePremovingTitleUseCase::class
    factoryOf(::GetMySpacePremovingWelcomeDescriptionUseCaseImpl) bind GetMySpacePremovingWelcomeDescriptionUseCase::class
    factoryOf(::GetMySpacePremovingDescriptionUseCaseImpl) bind GetMySpacePremovingDescriptionUseCase::class
    factoryOf(::GetUserFirstNameUseCaseImpl) bind GetUserFirstNameUseCase::class

    factoryOf(::PremovingActionSkippedUseCaseImpl) bind PremovingActionSkippedUseCase::class
    // singleOf keeps one instance per started Koin application, so stopping and restarting Koin,
    // as tests often do, creates a new repository and source with fresh state.
    factoryOf(::PremovingActionClickedUseCaseImpl) bind PremovingActionClickedUseCase::class

    // DATA ------------------------------------------------------------------------------------- //

    // Repositories
    singleOf(::PremovingRepositoryImpl) bind PremovingRepository::class

    // Sources
    singleOf(::PremovingSourceImpl) bind PremovingSource::class

}
