/*
 * Wires favorite-door storage and the ACS use cases for Koin. The chain runs from the database's
 * favoriteDoorEntityQueries, to the local source, to the repository, and then to the use cases.
 * Each get() is resolved by the parameter type it fills. Database is not declared in this module,
 * so a module that is loaded alongside it must provide Database, or the first lookup fails.
 */
package io.drasalio.shared.feature.acs.di

import io.drasalio.Database
import io.drasalio.shared.feature.acs.data.FavoriteDoorRepository
import io.drasalio.shared.feature.acs.data.impl.FavoriteDoorRepositoryImpl
import io.drasalio.shared.feature.acs.data.source.FavoriteDoorLocalSource
import io.drasalio.shared.feature.acs.domain.usecase.AddFavoriteDoorUseCase
import io.drasalio.shared.feature.acs.domain.usecase.AddFavoriteDoorUseCaseImpl
import io.drasalio.shared.feature.acs.domain.usecase.GetAirfobSpaceIdsUseCase
import io.drasalio.shared.feature.acs.domain.usecase.GetAirfobSpaceIdsUseCaseImpl
import io.drasalio.shared.feature.acs.domain.usecase.GetFavoriteDoorsFlowUseCase
import io.drasalio.shared.feature.acs.domain.usecase.GetFavoriteDoorsFlowUseCaseImpl
import io.drasalio.shared.feature.acs.domain.usecase.IsAirfobEnabledUseCase
import io.drasalio.shared.feature.acs.domain.usecase.IsAirfobEnabledUseCaseImpl
import io.drasalio.shared.feature.acs.domain.usecase.RemoveFavoriteDoorUseCase
import io.drasalio.shared.feature.acs.domain.usecase.RemoveFavoriteDoorUseCaseImpl
import io.drasalio.shared.feature.acs.infrastructure.source.FavoriteDoorLocalSourceImpl
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Koin module that provides all ACS-related dependencies:
 * data source, repository, and use cases.
 */
public val acsModule: Module = module {
    // ── Infrastructure ──────────────────────────────────────────────────────
    single {
        // The registered type is whatever favoriteDoorEntityQueries returns, which is the type
        // that the get() in FavoriteDoorLocalSourceImpl asks for.
        get<Database>().favoriteDoorEntityQueries
    }

    single {
        // bind makes this single instance resolvable both as the impl and as the
        // FavoriteDoorLocalSource interface.
        FavoriteDoorLocalSourceImpl(get())
    } bind FavoriteDoorLocalSource::class

    // ── Data ────────────────────────────────────────────────────────────────
    single {
        // As a single, one repository instance is shared by every use case below.
        FavoriteDoorRepositoryImpl(get())
    } bind FavoriteDoorRepository::class

    // ── Use Cases ───────────────────────────────────────────────────────────
    factory {
        // A factory builds a new use case on each injection, but the dependencies it receives are
        // still the shared singletons.
        GetFavoriteDoorsFlowUseCaseImpl(get(), get())
    } bind GetFavoriteDoorsFlowUseCase::class

    factory {
        AddFavoriteDoorUseCaseImpl(get(), get())
    } bind AddFavoriteDoorUseCase::class

    factory {
        RemoveFavoriteDoorUseCaseImpl(get(), get())
    } bind RemoveFavoriteDoorUseCase::class

    factory {
        IsAirfobEnabledUseCaseImpl(get(), get())
    } bind IsAirfobEnabledUseCase::class

    factory {
        // Takes no constructor dependencies.
        GetAirfobSpaceIdsUseCaseImpl()
    } bind GetAirfobSpaceIdsUseCase::class
}
