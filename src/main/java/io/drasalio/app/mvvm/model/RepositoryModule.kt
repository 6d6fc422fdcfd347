/*
 * Koin wiring: one shared remote people source over the API service, one PeopleRepository built on
 * it, and a FusedLocationRepository.
 */
package io.drasalio.app.mvvm.model

import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.utilities.FusedLocationRepository
import io.drasalio.app.mvvm.model.remote.PeopleRemoteDataSource

import org.koin.dsl.module

val repositoryModule = module {
    single { PeopleRemoteDataSource(DrasalioApi.service) }
    single<PeopleRepository> {
        PeopleRepositoryImpl(
            get()
        )
    }
    // factory gives a new instance on every injection.
    factory { FusedLocationRepository() }
}
