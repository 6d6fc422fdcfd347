/*
 * Builds the environment list by pairing each name with the URL at the same index in two
 * string-array resources.
 */
package io.drasalio.profile.domain.useCase

import io.drasalio.android.profile.R
import io.drasalio.core.resources.AppResources
import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.model.Result

public class GetAvailableEnvironmentsUseCaseImpl(
    private val resources: AppResources,
) : GetAvailableEnvironmentsUseCase {

    override suspend fun invoke(): Result<List<Pair<String, String>>> {
        return resources.getStringArray(R.array.envs_names)
            .zip(resources.getStringArray(R.array.envs_urls))
            .toSuccess()
    }
}
