package io.drasalio.core.network

import kotlin.reflect.KClass

/**
 * Builds the Retrofit services of the app: against the app's API base URL, or against another
 * host for the few outside services.
 */
interface ApiServiceCreator {
    fun <T : Any> createApiService(service: KClass<T>): T

    fun <T : Any> createApiServiceExternalBaseUrl(service: KClass<T>, baseUrl: String): T
}
