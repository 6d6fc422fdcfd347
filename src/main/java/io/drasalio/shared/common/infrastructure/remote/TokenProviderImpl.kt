package io.drasalio.shared.common.infrastructure.remote

import io.drasalio.shared.feature.util.data.source.SettingsSource

class TokenProviderImpl(
    val source: SettingsSource
) : TokenProvider {
    /**
     * A null or empty stored token yields "", never a bare "Bearer " prefix.
     */
    override fun getAuthToken() = source.authToken?.buildAuthToken() ?: ""

    override fun getSessionToken() = source.sessionToken?.buildAuthToken() ?: ""

    override fun getRawAuthToken() = source.authToken ?: ""

    override fun getRawSessionToken() = source.sessionToken ?: ""
}
