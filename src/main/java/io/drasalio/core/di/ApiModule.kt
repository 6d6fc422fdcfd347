/*
 * Registers the networking objects with Koin. One OkHttpClient, built around the single
 * TokenAuthenticator, backs both the ApiServiceCreator and the Ktor HttpClient. Each reads its
 * base URL from PreferencesRepository once, when its singleton is first created.
 */
package io.drasalio.core.di

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.domain.interceptor.TokenAuthenticator
import io.drasalio.core.domain.interceptor.TokenizerScope
import io.drasalio.core.network.ApiServiceCreator
import io.drasalio.core.network.ApiServiceCreatorImpl
import io.drasalio.core.network.createOkHttpClient
import io.drasalio.shared.common.infrastructure.remote.createKtorClient
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

private const val customApiUrlAllowed = true

val apiModule = module {
    // A factory, so every get() builds a fresh TokenizerScope instead of sharing one.
    factory { TokenizerScope.create() }
    single {
        TokenAuthenticator(
            clock = get(),
            tokenScope = get(),
        )
    }
    single {
        createOkHttpClient(
            tokenAuthenticator = get(),
            context = androidContext(),
            userAgentProvider = get(),
        )
    }
    single<ApiServiceCreator> {
        ApiServiceCreatorImpl(
            okHttpClient = get(),
            baseUrl = get<PreferencesRepository>().getBaseUrl(),
        )
    }
    single<HttpClient> {
        // Reusing the singleton OkHttpClient applies its token authenticator to Ktor requests too.
        val engine = OkHttp.create { preconfigured = get<OkHttpClient>() }

        // The last two arguments are wrapped in lazy, so their dependencies are resolved on first
        // read rather than while the client is built.
        createKtorClient(
            engine = engine,
            baseUrl = get<PreferencesRepository>().getBaseUrl(),
            appInfoProvider = get(),
            userAgentProvider = get(),
            settings = get(),
            tokenProvider = get(),
            logoutAndRestart = lazy { get() },
            getNewSessionToken = lazy { get() },
        )
    }
}

/**
 * The custom API URL stored from the environment setting, when one is set and allowed, else the
 * production URL.
 */
private fun PreferencesRepository.getBaseUrl(): String {
    // Whitespace-only values count as blank, so "  " falls back to the fixed URL.
    return baseCustomApiUrl.takeIf { customApiUrlAllowed && it.isNotBlank() } ?: "https://open-api.example/api/"
}
