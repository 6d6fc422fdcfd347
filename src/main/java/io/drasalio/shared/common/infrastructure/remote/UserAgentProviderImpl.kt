/*
 * Builds the User-Agent string from app info each time it is invoked, so whitelabel and version
 * are read fresh.
 */
package io.drasalio.shared.common.infrastructure.remote

import io.drasalio.shared.feature.util.domain.model.AppVersion
import io.drasalio.shared.feature.util.domain.provider.AppInfoProvider

class UserAgentProviderImpl(
    private val appInfo: AppInfoProvider
) : UserAgentProvider {

    override fun invoke(): String {
        val whitelabel = appInfo.whitelabel.inBuildConfig
        val appVersion: AppVersion = appInfo.appVersion
        // For example, whitelabel abc, version name 1.2.0 and code 42 give abc_1.2.0_42.
        return "${whitelabel}_${appVersion.name}_${appVersion.code}"
    }
}
