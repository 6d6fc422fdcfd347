@file:JvmName("SecomApiKt")

package io.drasalio.acs.api

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header

internal const val SECOM_BASE_URL = "https://acs-gateway.example"

// Adds the API token header expected by the door service
fun HttpRequestBuilder.secomAuth() {
    // Every door-service request relies on this header; a request built without secomAuth carries
    // no token.
    header("x-secom-token", NativeKeyProvider.getSecomApiKey())
}
