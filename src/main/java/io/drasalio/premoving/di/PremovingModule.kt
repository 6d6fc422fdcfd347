package io.drasalio.premoving.di

import io.drasalio.premoving.presentation.PremovingFragmentViewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

/**
 * The app side of the premoving feature: the view model of the fragment that hosts the premoving
 * screens. Their own view models, use cases and data come from the shared premovingModule that
 * initKoin loads.
 */
val premovingModule = module {
    viewModelOf(::PremovingFragmentViewModel)
}
