/*
 * Returns the gdpr_email string from the whitelabel module's resources, wrapped as a success
 * result, and takes no parameters.
 */
package io.drasalio.profile.domain.useCase

import io.drasalio.android.whitelabel.R
import io.drasalio.core.resources.AppResources
import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.usecase.UseCaseResultNoParams

public class GetGDPREmailUseCase(
    private val resources: AppResources,
) : UseCaseResultNoParams<String> {

    override suspend fun invoke(): Result<String> {
        return resources.getString(R.string.gdpr_email)
            .toSuccess()
    }
}
