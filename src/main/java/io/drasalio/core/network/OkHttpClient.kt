@file:JvmName("OkHttpClientKt")

package io.drasalio.core.network

import android.content.Context
import io.drasalio.core.domain.interceptor.TokenAuthenticator
import io.drasalio.shared.common.infrastructure.remote.UserAgentProvider
import okhttp3.Cache
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * The app's HTTP client: every request carries the app's User-Agent, and a 401 goes to
 * [tokenAuthenticator], which renews the session token and retries.
 */
fun createOkHttpClient(
    tokenAuthenticator: TokenAuthenticator,
    context: Context,
    userAgentProvider: UserAgentProvider,
): OkHttpClient = OkHttpClient.Builder()
    .authenticator(tokenAuthenticator)
    .addInterceptor { chain ->
        chain.proceed(chain.request().newBuilder().header("User-Agent", userAgentProvider()).build())
    }
    .cache(Cache(context.cacheDir.resolve("http"), 10L * 1024 * 1024))
    .connectTimeout(30, TimeUnit.SECONDS)
    .readTimeout(30, TimeUnit.SECONDS)
    .build()
