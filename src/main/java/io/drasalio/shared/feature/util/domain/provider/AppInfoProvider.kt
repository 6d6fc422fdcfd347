/*
 * Read-only contract exposing the app version, whitelabel variant, and debug and release build
 * flags.
 */
package io.drasalio.shared.feature.util.domain.provider

import io.drasalio.shared.feature.util.domain.model.AppVersion
import io.drasalio.shared.feature.util.domain.model.AppWhitelabel

interface AppInfoProvider {
    val appVersion: AppVersion
    val whitelabel: AppWhitelabel
    val isDebug: Boolean
    val isRelease: Boolean
}
