package io.drasalio.premoving.di

import dev.gitlive.firebase.analytics.FirebaseAnalytics
import dev.gitlive.firebase.firestore.FirebaseFirestore
import io.drasalio.premoving.presentation.PremovingFragmentViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

/**
 * The app side of the premoving feature: the view model of the fragment that hosts the premoving
 * screens, the Firestore that the shared premoving source reads the checklist from and the analytics
 * that its repository reports the steps to (no shared module binds these two). Their own view models,
 * use cases and data come from the shared premovingModule that initKoin loads.
 */
val premovingModule = module {
    viewModelOf(::PremovingFragmentViewModel)
    single { FirebaseFirestore(com.google.firebase.firestore.FirebaseFirestore.getInstance()) }
    single { FirebaseAnalytics(com.google.firebase.analytics.FirebaseAnalytics.getInstance(androidContext())) }
}
