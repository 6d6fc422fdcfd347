/*
 * Reports unit information as visible unless the app flavour is Ark or CertLife, and always wraps
 * the answer as a success.
 */
package io.drasalio.core.domain.useCase.person

import io.drasalio.core.domain.useCase.core.GetAppFlavorUseCase
import io.drasalio.shared.common.extension.getOrNull
import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.model.AppWhitelabel

internal class IsUnitInformationVisibleUseCaseImpl(
    private val getFlavour: GetAppFlavorUseCase,
) : IsUnitInformationVisibleUseCase {
    /**
     * A null flavour is not in the list, so it yields true.
     */
    override suspend fun invoke(): Result<Boolean> = listOf(
        AppWhitelabel.Ark,
       AppWhitelabel.CertLife
    ).contains(getFlavour().getOrNull())
        .not()
        .toSuccess()
}
