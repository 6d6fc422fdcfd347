/*
 * Always succeeds, with true only when the current space name is exactly "Calvin" and the app
 * whitelabel is Liv. The name comparison is case-sensitive, so "calvin" yields false.
 */
package io.drasalio.shared.feature.myspace.domain.usecase

import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.model.AppWhitelabel
import io.drasalio.shared.feature.util.domain.provider.AppInfoProvider
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

class IsCalvinLivSpaceUseCaseImpl(
    private val appInfoProvider: AppInfoProvider,
    private val settings: SettingsRepository
) : IsCalvinLivSpaceUseCase {
    override suspend operator fun invoke(): Result<Boolean> = Result.Success(
        settings.currentSpaceName == "Calvin" &&
                appInfoProvider.whitelabel == AppWhitelabel.Liv
    )
}
