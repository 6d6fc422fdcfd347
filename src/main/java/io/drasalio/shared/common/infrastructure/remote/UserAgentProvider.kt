package io.drasalio.shared.common.infrastructure.remote

/**
 * * Returns the User-Agent header
 * * Format: [whitelabel]_[versionName]_[buildNumber]
 */
interface UserAgentProvider {
    /**
     * Invoked per call, so values are read fresh each time.
     */
    operator fun invoke(): String
}
