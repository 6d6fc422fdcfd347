/*
 * Returns the AppVersion read from the injected AppInfoProvider on each invoke; this class stores
 * nothing itself.
 */
package io.drasalio.core.domain.useCase.core

import io.drasalio.shared.feature.util.domain.model.AppVersion
import io.drasalio.shared.feature.util.domain.provider.AppInfoProvider

internal class GetAppVersionCodeUseCaseImpl(
    private val appInfo: AppInfoProvider
) : GetAppVersionCodeUseCase {
    override fun invoke(): AppVersion {
        return appInfo.appVersion
    }
}
