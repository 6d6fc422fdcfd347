/*
 * Koin module for the settings feature. It creates SettingsService from the shared Retrofit and
 * SettingsStore as the Refreshable storage. It registers SettingsRepositoryImpl2 under Cancelable
 * and builds BrandLogoProvider from that repository. Each binding is a single, so it is created
 * once on first request and then reused.
 */
package com.belretec.messenger.chat

import android.content.Context
import com.belretec.messenger.settings.data.network.SettingsService
import com.squareup.moshi.Moshi
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit

object SettingsModule {
    internal val settingsModule: Module = module {
        single<BrandLogoProvider> {
            // BrandLogoProvider depends on the Cancelable binding being a SettingsRepositoryImpl2;
            // any other type would make this cast throw ClassCastException.
            val settingsRepository = get<Cancelable>() as SettingsRepositoryImpl2
            BrandLogoProvider(
                settingsRepository
            )
        }
        single<Cancelable> {
            val settingsService = get<SettingsService>()
            val preferences = get<Refreshable>()
            // distinct removes repeated language codes before they are passed on as the available
            // translations.
            val settingsLanguages = Languages.languageCodes.toList().distinct()
            // singleton instance of [SettingsRepositoryImpl] with parameters
            SettingsRepositoryImpl2(
                settingsService = settingsService,
                settingsStorage = preferences,
                availableTranslations = settingsLanguages,
                dispatchersProvider = get<DispatcherProvider>()
            )
        }
        single<Refreshable> {
            val context = get<Context>()
            val moshi = get<Moshi>()
            SettingsStore(
                context = context,
                moshi = moshi
            )
        }
        single<SettingsService> {
            // get [Retrofit] instance
            val retrofit = get<Retrofit>()
            retrofit.create(SettingsService::class.java)
        }
    }
}
