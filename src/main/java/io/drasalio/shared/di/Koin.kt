package io.drasalio.shared.di

import io.drasalio.shared.feature.newsfeed.domain.usecase.SaveEventToCalendarUseCaseImpl
import io.drasalio.shared.feature.newsfeed.domain.usecase.SaveEventToCalendarUseCase
import io.drasalio.Database
import io.drasalio.shared.common.infrastructure.remote.TokenProvider
import io.drasalio.shared.common.infrastructure.remote.TokenProviderImpl
import io.drasalio.shared.common.infrastructure.remote.UserAgentProvider
import io.drasalio.shared.common.infrastructure.remote.UserAgentProviderImpl
import io.drasalio.shared.feature.acs.di.acsModule
import io.drasalio.shared.feature.myspace.di.mySpaceModule
import io.drasalio.shared.feature.packages.bringme.di.packagesModule
import io.drasalio.shared.feature.premoving.di.premovingModule
import io.drasalio.shared.feature.profile.di.profileModule
import io.drasalio.shared.feature.util.data.provider.AndroidAppInfoProvider
import io.drasalio.shared.feature.util.data.source.ConfigSource
import io.drasalio.shared.feature.util.data.source.DeviceSettingsSource
import io.drasalio.shared.feature.util.di.utilModule
import io.drasalio.shared.feature.util.domain.provider.AppInfoProvider
import io.drasalio.shared.feature.util.infrastructure.source.ConfigSourceImpl
import io.drasalio.shared.feature.util.infrastructure.source.DeviceSettingsSourceImpl
import io.drasalio.shared.infrastructure.database.DriverFactory
import io.drasalio.shared.infrastructure.database.createDatabase
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import org.koin.dsl.KoinAppDeclaration
import org.koin.dsl.module

/**
 * The Android parts that the shared modules need: the app's info, the token and User-Agent
 * providers of the HTTP clients, the device settings and the local database; and the remote
 * config source that the shared ConfigRepository takes, which no shared module binds; and the
 * phone-calendar insert that the news feed's event posts use.
 */
val sharedPlatformModule = module {
    single<AppInfoProvider> { AndroidAppInfoProvider(get()) }
    single<UserAgentProvider> { UserAgentProviderImpl(get()) }
    single<TokenProvider> { TokenProviderImpl(get()) }
    single<DeviceSettingsSource> { DeviceSettingsSourceImpl() }
    single<Database> { createDatabase(DriverFactory(get())) }
    single<ConfigSource> { ConfigSourceImpl(get()) }
    single<SaveEventToCalendarUseCase> { SaveEventToCalendarUseCaseImpl(get()) }
}

/**
 * Starts Koin with the shared modules, then whatever [appDeclaration] adds (the Android context
 * and the app's own modules).
 */
fun initKoin(appDeclaration: KoinAppDeclaration = {}): KoinApplication = startKoin {
    modules(
        sharedPlatformModule,
        utilModule,
        mySpaceModule,
        packagesModule,
        acsModule,
        profileModule,
        premovingModule,
    )
    appDeclaration()
}
