/*
 * A Koin module that creates a new PeopleViewModel on each request from the buildingId passed in.
 */
package io.drasalio.app.mvvm.presentation.viewmodel

import org.koin.dsl.module

val viewModelModule = module {
    factory { (buildingId: String) -> PeopleViewModel(get(), buildingId) }
}
