/*
 * Prefixes a non-empty token with Bearer; an empty token stays empty.
 */
package io.drasalio.shared.common.infrastructure.remote

internal fun String.buildAuthToken() = if (isNotEmpty()) "Bearer $this" else ""
