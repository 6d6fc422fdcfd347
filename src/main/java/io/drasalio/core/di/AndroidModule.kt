/*
 * Koin module that registers the app's Android-side dependencies: shared services as singletons,
 * use cases and the date formatter as factories, and one view model. The preferences chain starts
 * with loadSharedPreferences, whose AppSharedPreferences is split into two files for
 * PreferencesHelper and PreferencesHelperGlobal; PreferencesRepositoryImpl then combines both with
 * Gson. Koin resolves each get by type when an instance is first requested, so declaration order
 * inside the module does not matter. androidContext() and get<Context>() need an Android context
 * registered when Koin is started.
 */
package io.drasalio.core.di

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.selbevia.origo.api.OrigoMobileKeysApi
import io.drasalio.core.data.preferences.PreferencesHelper
import io.drasalio.core.data.preferences.PreferencesHelperGlobal
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.data.preferences.PreferencesRepositoryImpl
import io.drasalio.core.domain.hid.InitOrigoUseCase
import io.drasalio.core.domain.hid.OpenLockTrigger
import io.drasalio.core.domain.hid.StartHidUseCase
import io.drasalio.core.domain.hid.StartScanningUseCase
import io.drasalio.core.domain.hid.StopScanningUseCase
import io.drasalio.core.domain.useCase.core.ProvideFileContentUriUseCase
import io.drasalio.core.presentation.datetime.DateTimeFormatter
import io.drasalio.core.presentation.datetime.DateTimeFormatterImpl
import io.drasalio.core.presentation.main.topbar.TopBarController
import io.drasalio.core.presentation.main.topbar.TopBarControllerImpl
import io.drasalio.core.presentation.start.StartFragmentViewModel
import io.drasalio.core.resources.AppResources
import io.drasalio.core.resources.AppResourcesImpl
import io.drasalio.core.utils.AppSharedPreferences
import io.drasalio.core.utils.loadSharedPreferences
import io.drasalio.core.utils.UpdateAppFileCreator
import io.drasalio.core.utils.UpdateAppFileCreatorImpl
import io.drasalio.navigation.Navigator
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

val androidModule = module {
    single { Navigator() }
    single<AppResources> {
        AppResourcesImpl(androidContext())
    }

    single {
        loadSharedPreferences(androidContext())
    }

    // Binds the untyped SharedPreferences type to the drasalio file only, so any plain
    // get<SharedPreferences>() receives that file, never the global one.
    single<SharedPreferences> {
        get<AppSharedPreferences>().drasalio
    }

    // Receives the drasalio file through the untyped SharedPreferences binding above.
    single { PreferencesHelper(get<SharedPreferences>()) }

    // Uses the global file of AppSharedPreferences, kept apart from the drasalio file
    // PreferencesHelper reads.
    single {
        PreferencesHelperGlobal(get<AppSharedPreferences>().global)
    }

    // Gson comes from the single declared further down, which works because resolution happens at
    // first request, not at declaration.
    single<PreferencesRepository> {
        PreferencesRepositoryImpl(
            get<PreferencesHelper>(),
            get<PreferencesHelperGlobal>(),
            get<Gson>(),
        )
    }

    single { provideGson() }

    single<UpdateAppFileCreator> {
        UpdateAppFileCreatorImpl(get<Context>())
    }

    // The bind makes the one shared instance resolvable both as TopBarControllerImpl and as
    // TopBarController.
    singleOf(::TopBarControllerImpl) bind TopBarController::class

    viewModelOf(::StartFragmentViewModel)

    factoryOf(::ProvideFileContentUriUseCase)

    singleOf(::OpenLockTrigger)

    // Koin stores whatever getInstance returns, so dependents receive it by constructor injection.
    single<OrigoMobileKeysApi> {
        OrigoMobileKeysApi.getInstance()
    }

    // factoryOf builds a new use case on each injection, unlike the shared OpenLockTrigger above.
    factoryOf(::InitOrigoUseCase)
    factoryOf(::StartHidUseCase)
    factoryOf(::StartScanningUseCase)
    factoryOf(::StopScanningUseCase)

    // A new formatter is built per request; the bind exposes it under the DateTimeFormatter
    // interface.
    factory { DateTimeFormatterImpl(get<Context>(), get<PreferencesRepository>()) }
        .bind<DateTimeFormatter>()
}

private fun provideGson(): Gson = Gson()
