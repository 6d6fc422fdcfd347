/*
 * Exposes the stored auth and session tokens, either raw or prefixed with Bearer, and reads the
 * settings source again on every access.
 */
package io.drasalio.shared.common.infrastructure.remote

import io.drasalio.shared.feature.util.data.source.SettingsSource

class TokenProviderImpl(
    val source: SettingsSource
) : TokenProvider {
    /**
     * A null or empty stored token gives an empty string here.
     */
    override val authToken: String get() = source.authToken?.buildAuthToken() ?: ""

    override val sessionToken: String get() = source.sessionToken?.buildAuthToken() ?: ""

    override val rawAuthToken: String get() = source.authToken ?: ""

    override val rawSessionToken: String get() = source.sessionToken ?: ""
}
