/*
 * Reads the app manual link from the core string resources and wraps it as a success result.
 */
package io.drasalio.profile.domain.useCase

import io.drasalio.android.core.R
import io.drasalio.core.resources.AppResources
import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.model.Result

public class GetFAQUrlUseCaseImpl(
    private val resources: AppResources,
) : GetFAQUrlUseCase {

    override suspend fun invoke(): Result<String> {
        return resources.getString(R.string.link_app_manual)
            .toSuccess()
    }
}
