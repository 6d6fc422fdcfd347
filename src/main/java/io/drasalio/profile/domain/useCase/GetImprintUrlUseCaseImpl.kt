/*
 * Reads the imprint link from the core string resources and wraps it as a success result.
 */
package io.drasalio.profile.domain.useCase

import io.drasalio.android.core.R
import io.drasalio.core.resources.AppResources
import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.model.Result

public class GetImprintUrlUseCaseImpl(
    private val resources: AppResources,
) : GetImprintUrlUseCase {

    override suspend fun invoke(): Result<String> {
        return resources.getString(R.string.link_imprint)
            .toSuccess()
    }
}
