/*
 * Supplies app metadata from the Android package manager: the version name and code are read fresh
 * on every access, while the whitelabel and the debug and release flags are fixed values.
 */
package io.drasalio.shared.feature.util.data.provider

import android.content.Context
import android.os.Build
import io.drasalio.shared.feature.util.domain.model.AppVersion
import io.drasalio.shared.feature.util.domain.model.AppWhitelabel
import io.drasalio.shared.feature.util.domain.provider.AppInfoProvider

class AndroidAppInfoProvider(private val context: Context) : AppInfoProvider {

    override val appVersion: AppVersion
        get() = context.packageManager.getPackageInfo(context.packageName, 0).let {
            AppVersion(
                it.versionName ?: "0",
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) it.longVersionCode else it.versionCode.toLong()
            )
        }

    override val whitelabel: AppWhitelabel
        get() = AppWhitelabel.entries.firstOrNull { it.inBuildConfig == "drasalio" } ?: AppWhitelabel.Drasalio

    override val isDebug: Boolean
        get() = false

    override val isRelease: Boolean
        get() = true
}
