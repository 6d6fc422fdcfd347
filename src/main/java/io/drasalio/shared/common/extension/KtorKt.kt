/*
 * Extensions that fill a Ktor request builder with an Authorization header and with query
 * parameters for filtering, paging and sorting.
 */
package io.drasalio.shared.common.extension

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.http.HttpHeaders
import io.drasalio.shared.common.infrastructure.remote.TokenProvider

fun HttpRequestBuilder.spaceAuth(tokenProvider: TokenProvider) {
    header(HttpHeaders.Authorization, tokenProvider.sessionToken)
}

fun HttpRequestBuilder.spaceAuthAuthToken(tokenProvider: TokenProvider) {
    header(HttpHeaders.Authorization, tokenProvider.authToken)
}

/**
 * Builds a bracketed key from the field name and the operator tag; for example, ("status", EQUAL,
 * 3) gives filters[status][equal]=3.
 */
fun HttpRequestBuilder.filters(name: String, tag: SpaceFilter, value: Any?) {
    parameter("filters[$name][${tag.tag}]", value)
}

fun HttpRequestBuilder.offsetAndCount(offset: Int, count: Int) {
    parameter("offset", offset)
    parameter("count", count)
}


fun HttpRequestBuilder.sortBy(key: String, isAcs: Boolean = true) {
    // A descending sort gets a "-" prefix, so sortBy("name", false) sends sort=-name.
    val prefix = "-".takeIf { !isAcs }.orEmpty()
    parameter("sort", "$prefix$key")
}
